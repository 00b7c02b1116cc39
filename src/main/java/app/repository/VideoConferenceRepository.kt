package app.repository

import app.api.VideoConferenceApi
import app.datasource2.UserMedicalShareDataSource
import app.datasource2.TeamSessionStore
import app.datasource2.UserStore
import app.datasource2.VideoConferenceStore
import app.networking.ServiceRegistry
import app.flow.CollectorAdapter
import app.store.Store

class VideoConferenceRepository(
        private val teamApiStore: Store<String, ServiceRegistry>,
        private val sessionDataSource: TeamSessionStore,
        private val userDataSource: UserStore,
        userSlugStore: Store<String, String>,
        userMedicalShareDataSource: UserMedicalShareDataSource,
        private val dataSource: VideoConferenceStore,
        ): BaseRepository(0) {

    /**
     * Throws IllegalArgumentException when the team has no registry or its searchService value is
     * null.
     */
    fun requireVideoConferenceApi(team: String): VideoConferenceApi =
        requireNotNull(teamApiStore[team]?.searchService?.value)


    /**
     * Wraps the team's conference store for the given chan.
     */
    fun getChanQuery(team: String, chan: String) = CollectorAdapter(dataSource.conferences[team], chan, 1)
}
