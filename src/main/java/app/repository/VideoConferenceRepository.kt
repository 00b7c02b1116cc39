/*
 * Gives live views of a team's stored video conferences: the conferences a chan is invited to, and
 * the running conference of a chan or user chat. It also schedules conferences through the team's
 * API and stores what the server returns, and hands chat-started conferences to a separate
 * coroutine. All conferences share one store keyed by team and conference slug.
 */
package app.repository

import app.api.VideoConferenceApi
import app.navigation2.UiEvent
import app.datasource2.UserMedicalShareDataSource
import app.datasource2.TeamSessionStore
import app.datasource2.UserStore
import app.datasource2.VideoConferenceStore
import app.networking.ServiceRegistry
import app.store.Store
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.domain.entities.VideoConference
import fr.syvator.app.domain.entities.VideoConferenceCreationRequest
import fr.syvator.app.domain.entities.search.request.VideoConferencingStatus
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import results.Outcome
import timber.log.Timber
import fr.syvator.app.ui.chat.BaseChatViewModel

/**
 * teamApiStore maps a team slug to its service registry. dataSource holds the conferences keyed by
 * (team, conference slug).
 */
class VideoConferenceRepository(
        private val teamApiStore: Store<String, ServiceRegistry>,
        private val sessionDataSource: TeamSessionStore,
        private val userDataSource: UserStore,
        userSlugStore: Store<String, String>,
        userMedicalShareDataSource: UserMedicalShareDataSource,
        val dataSource: VideoConferenceStore,
        ): BaseRepository(0) {

    /**
     * Throws IllegalArgumentException when the team has no registry or its search service holds no
     * value.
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

    /**
     * The running conference of a chat: the chan's first running one, or for a user chat the one
     * between the current user and that user ([CurrentVideoConferenceForUser]).
     */
    fun ongoingConference(key: MessageStoreKey): Flow<VideoConference?> = if (key.type == ChatType.CHAN) {
        // Only conferences inviting this chan are checked. The first one with Running status wins,
        // so if two are running the earlier in the list is returned; if none are running the
        // result is null.
        getChanQuery(key.team, key.slug).map { list -> list.firstOrNull { it.status == VideoConferencingStatus.Running } }
    } else {
        // Follows the team's current user: flatMapLatest switches to the new user's stored state
        // whenever the slug changes. A null slug gives null.
        val user = userDataSource.userSlugStore.getOrCreateStateFlow(key.team).flatMapLatest { slug ->
            if (slug == null) flowOf(null) else userDataSource.userStore.getOrCreateStateFlow(TeamStoreKey(key.team, slug))
        }
        // Recomputes whenever the conferences, the team config or the current user change. Only
        // this team's conferences are passed on, with key.slug as the other user.
        combine(dataSource.conferences.readOnlyValuesFlow, sessionDataSource.getConfigFlow(key.team), user) { conferences, config, me ->
            CurrentVideoConferenceForUser(conferences.filterKeys { it.team == key.team }.values.toList(), config, me, this, key.slug).find()
        }
    }

    /** Schedules a planned conference in [teamSlug]; the conference is kept as the server returns it. */
    suspend fun scheduleConference(teamSlug: String, request: VideoConferenceCreationRequest): VideoConference {
        // Fails before any network call when the team has no conference API.
        val conference = requireVideoConferenceApi(teamSlug).scheduleVideoConference(request)
        // Keyed by the slug the server assigned within the team, the same (team, slug) form the
        // flows above filter on.
        dataSource.saveConference(TeamStoreKey(teamSlug, conference.slug), conference)
        return conference
    }

    /**
     * Creates the conference asked for from a chat and opens it ([app.chat.NewVisioCoroutine]).
     */
    suspend fun createFromChat(
        team: MessageStoreKey,
        request: VideoConferenceCreationRequest,
        viewModel: BaseChatViewModel,
        chan: FullChan?,
    ) = app.chat.NewVisioCoroutine(this, team, request, viewModel, chan)
}
