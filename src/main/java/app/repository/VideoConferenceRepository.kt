package app.repository

import app.api.VideoConferenceApi
import app.datasource2.UserMedicalShareDataSource
import app.datasource2.TeamSessionStore
import app.datasource2.UserStore
import app.datasource2.VideoConferenceStore
import app.networking.ServiceRegistry
import app.store.Store
import fr.syvator.app.domain.entities.VideoConference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class VideoConferenceRepository(
        private val teamApiStore: Store<String, ServiceRegistry>,
        private val sessionDataSource: TeamSessionStore,
        private val userDataSource: UserStore,
        userSlugStore: Store<String, String>,
        userMedicalShareDataSource: UserMedicalShareDataSource,
        val dataSource: VideoConferenceStore,
        ): BaseRepository(0) {

    /**
     * Throws IllegalArgumentException when the team has no registry or its searchService value is
     * null.
     */
    fun requireVideoConferenceApi(team: String): VideoConferenceApi =
        requireNotNull(teamApiStore[team]?.searchService?.value)


    /**
     * The team's stored conferences to which the given chan is invited, as they change.
     */
    fun getChanQuery(team: String, chan: String): Flow<List<VideoConference>> =
        dataSource.conferences.readOnlyValuesFlow.map { conferences ->
            conferences.filter { (key, conference) ->
                key.team == team && conference.invitations.any { it is VideoConference.Invitation.Chan && it.chan == chan }
            }.values.toList()
        }
}
