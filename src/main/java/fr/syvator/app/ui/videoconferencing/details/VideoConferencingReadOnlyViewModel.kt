/*
 * Holds read-only state for one video conference, identified by the "team" and "id" navigation
 * arguments. It observes the cached conference, joins it with the invited channels and the
 * aggregated users, and folds each result into a ViewState exposed as state. A load runs at
 * creation only when the cache lacks the conference, and again on retry events, with the loading
 * flag keeping loads from overlapping.
 */
package fr.syvator.app.ui.videoconferencing.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.team.plusNotNull
import fr.syvator.app.domain.entities.VideoConference
import fr.syvator.app.domain.entities.VideoConferenceFormatted
import fr.syvator.app.domain.entities.search.request.VideoConferencingStatus
import fr.syvator.app.store.TeamStoreKey
import app.chat.BaseChatViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.navigation2.Router
import app.storage.AppModalManager
import app.storage.SharedPreferencesHelper
import app.repository.ChanRepository
import app.repository.UserRepository
import app.repository.VideoConferenceRepository
import app.ui2.EventDispatcher
import app.videoconference.mapInvitations

class VideoConferencingReadOnlyViewModel(
  router: Router,
  savedStateHandle: SavedStateHandle,
  userRepository: UserRepository,
  chanRepository: ChanRepository,
  private val modalManager: AppModalManager,
  private val sharedPreferencesHelper: SharedPreferencesHelper,
  private val videoConferencingRepository: VideoConferenceRepository
) : BaseChatViewModel(
  router = router,
  chanRepository = chanRepository,
  userRepository = userRepository
), EventDispatcher<DetailsEvent> {

  /**
   * Both arguments are required, and a missing one throws during construction.
   */
  private val teamId = savedStateHandle.get<String>("team") ?: throw IllegalStateException("team parameter not found")
  private val storeKey = TeamStoreKey(
    teamId,
    savedStateHandle.get<String>("id") ?: throw IllegalStateException("id parameter not found")
  )

  // Associe la conférence à ses salons et utilisateurs invités
  private val conferenceFlow = videoConferencingRepository.dataSource.conferences
    .observe(storeKey)
    .flatMapLatest { conference ->
      if (conference == null) {
        // A missing conference emits null, and filterNotNull drops it, so the state keeps its last
        // conference.
        flowOf(null)
      } else {
        val chanIds = conference.invitations
          .filterIsInstance<VideoConference.Invitation.Chan>()
          .mapTo(ArrayList()) { it.chan }
        // The user invitees plus the conference owner, so the owner can be shown as
        // aggregatedUser.
        val userSlugs = conference.invitations
          .filterIsInstance<VideoConference.Invitation.User>()
          .map { it.user } + conference.user
        // The current user's slug is added to the query, and flatMapLatest restarts it whenever
        // that slug changes.
        val usersFlow = userRepository.currentUserSlug(teamId)
          .flatMapLatest { slug ->
            userRepository.getAggregatedLightUsersFlow(storeKey.team, userSlugs.plusNotNull(slug))
          }
        // combine waits until both flows have emitted once, then emits again on each change of
        // either.
        combine(chanRepository.observeChans(storeKey.team, chanIds), usersFlow) { chans, users ->
          Triple(conference, chans, users)
        }
      }
    }
    .filterNotNull()

  private val uiStateFlow = MutableStateFlow(ViewState())

  val state = uiStateFlow.asStateFlow()

  /**
   * uiStateFlow is declared above init, so it is already set when loadConference reads it here.
   */
  init {
    //If in cache, do not refresh
    if (videoConferencingRepository.dataSource.conferences[storeKey] == null) {
      loadConference()
    }

    viewModelScope.launch {
      launch {
        // Each emission clears loading and rebuilds conference, invitations and runningInfo. The
        // display name puts the last name in upper case before the first name, so lastname "abc"
        // with firstname "Def" gives "ABC Def". It is null when the current slug or its user is
        // missing.
        conferenceFlow.collectLatest { (conference, chans, users) ->
          uiStateFlow.update { state ->
            state.copy(
              loading = false,
              conference = VideoConferenceFormatted(conference),
              aggregatedUser = users.firstOrNull { it.slug == conference.user },
              invitations = mapInvitations(
                conference.status == VideoConferencingStatus.Scheduled,
                conference.invitations,
                chans,
                users
              ),
              runningInfo = ViewState.RunningInfo(
                sharedPreferencesHelper.getEnvironment().urlProduction(),
                conference.code,
                conference.token,
                userRepository.currentUserSlug(teamId).value?.let { slug ->
                  users.firstOrNull { it.slug == slug }?.let { user ->
                    "${user.lastname.uppercase()} ${user.firstname}"
                  }
                }
              )
            )
          }
        }
      }
    }
  }

  fun loadConference() {
    // While a load is in flight, further calls, including retries, do nothing.
    if (uiStateFlow.value.loading) {
      return
    }
    uiStateFlow.update { it.copy(loading = true) }
    viewModelScope.launch {
      videoConferencingRepository.load(storeKey)
      uiStateFlow.update { it.copy(loading = false) }
    }
  }

  override fun dispatch(event: DetailsEvent) {
    when (event) {
      // A retry goes through the same guard, and a closed modal is forwarded only when its id is
      // not null.
      DetailsEvent.RetryLoadDetails -> loadConference()
      is DetailsEvent.OnModalClosed -> event.id?.let { modalManager.onModalClosed(it) }
    }
  }
}
