/*
 * Backs a screen that searches either team chans or team users to share a video conference with,
 * depending on the share type in the navigation args. The debounced text of listState is copied
 * into the search request for the active type, and that request plus a page counter key a
 * produceState search inside the collectStateOnce block. User results are combined with the team's
 * preferences and visibility, and the results and a loading flag are packed into UiState. A failed
 * search becomes a snackbar event in error, and archiving the observed conference sends a pop
 * event through a conflated channel.
 */
package fr.syvator.app.ui.videoconferencing.share

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.ui2.EventDispatcher
import app.ui2.PlSnackbarEvent
import app.ui2.createSnackbarEvent
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.domain.entities.chan.ChanSearchRequest
import fr.syvator.app.domain.entities.defaultGlobalPreference
import fr.syvator.app.domain.entities.search.UserSearchItem
import fr.syvator.app.domain.entities.search.UserSearchRequest
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.videoconferencing.VideoConferencingShareType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import app.conference.collectStateOnce
import results.Outcome
import app.repository.ChanRepository
import app.repository.JsonMapper
import app.repository.VideoConferenceRepository
import app.repository.TeamRepository
import app.repository.UserRepository
import app.storage.AppResources
import app.forms.UiState
import timber.log.Timber
import app.ui.search.AggregatedUserSearchItem

class VideoConferencingShareSearchViewModel(
    savedStateHandle: SavedStateHandle,
    internal val chanRepository: ChanRepository,
    private val conferencingRepository: VideoConferenceRepository,
    private val resourceHelper: AppResources,
    private val teamRepository: TeamRepository,
    internal val userRepository: UserRepository,
): ViewModel(), EventDispatcher<Unit> {
  /**
   * The args must be in the saved state; if they are missing, the view model fails while it is
   * being constructed.
   */
  private val args = savedStateHandle.get<VCSFragmentArgs>("args") ?: throw IllegalStateException("args arg not found")
  internal val teamId = args.team
  internal val shareType = args.type
  /**
   * This exclude list is passed unchanged into both initial search requests.
   */
  private val shareIds = args.exclude

  private val memberStore = userRepository.userDataSource
  val listState = mutableStateOf(TextFieldValue())
  /**
   * The page counters are used here only as produceState keys, so changing one re-runs the search
   * with the current request.
   */
  internal val chanPage = mutableIntStateOf(0)
  internal val userPage = mutableIntStateOf(0)
  internal val chanSearchRequest = mutableStateOf(ChanSearchRequest("", null, shareIds, true))
  internal val userSearchRequest = mutableStateOf(UserSearchRequest(shareIds, search = ""))
  /**
   * TextFieldValue equality includes the selection, so a cursor move passes distinctUntilChanged
   * but maps to the same text. Debouncing by 250 ms means typing "abc" quickly emits only "abc".
   */
  private val queryFlow = snapshotFlow { listState.value }
    .distinctUntilChanged()
    .debounce(250)
    .map { it.text }

  // Declared before uiState, whose composition may run while the view model is being built.
  private val events = Channel<ShareNavigationEvent>(Channel.CONFLATED)
  /**
   * consumeAsFlow allows only one collector, and the conflated channel keeps only the latest
   * undelivered event.
   */
  val eventFlow = events.consumeAsFlow()

  /**
   * A null value means there is no error to show.
   */
  internal val mutableError = MutableStateFlow<PlSnackbarEvent?>(null)
  val error = mutableError.asStateFlow()

  val uiState = collectStateOnce {
    // The initial value is null, so the query effect below does nothing until the first debounced
    // text arrives.
    val queryState = queryFlow.collectAsState(initial = null)

    val chanState = when(shareType) {
      // Restarts whenever the request or page changes.
      VideoConferencingShareType.PandalabGroup -> produceState<Outcome<List<Chan>>?>(initialValue = null, chanSearchRequest.value, chanPage.intValue) {
        // Reads the request state inside the producer, so the search uses the request current when
        // the producer restarts.
        value = chanRepository.searchChans(teamId, chanSearchRequest.value)
      }
      else -> remember { mutableStateOf(null) }
    }

    val userState = when(shareType) {
      // If the team API is unavailable, the result is an empty list rather than a failure.
      VideoConferencingShareType.PandalabUser -> produceState<Outcome<List<UserSearchItem>>?>(initialValue = null, userSearchRequest.value, userPage.intValue) {
        val request = userSearchRequest.value
        value = JsonMapper.runInDispatcher(userRepository) {
          userRepository.getTeamApi(teamId)?.searchUsers(request) ?: emptyList()
        }
      }
      else -> remember { mutableStateOf(null) }
    }

    // dataOrNull yields null for a failed or pending outcome, which becomes an empty list here.
    val members = remember(userState.value) { (userState.value?.dataOrNull ?: emptyList()).toImmutableList() }
    val chans = remember(chanState.value) { (chanState.value?.dataOrNull ?: emptyList()).toImmutableList() }

    val users: ImmutableList<AggregatedUserSearchItem> =
      if (shareType != VideoConferencingShareType.PandalabUser) remember { persistentListOf() }
      else {
        // These defaults stand in until the member store emits the team's preferences.
        val defaultPreferences = remember { defaultGlobalPreference() }
        val preferencesStateFlow = remember { memberStore.observeTeam(teamId) }
        val usersMetaState = preferencesStateFlow.collectAsState(initial = defaultPreferences)
        val teamFlow = remember { teamRepository.getTeam(teamId) }
        val teamState = teamFlow.collectAsState(initial = null)

        // Recomputed whenever the members, preferences or team change; while the team is still
        // null, every user is marked not public.
        remember(members, usersMetaState.value, teamState.value) {
          members.map { userSearch ->
            // A user is shown as public only when verified and the team itself is public
            AggregatedUserSearchItem(userSearch, usersMetaState.value, userSearch.isVerified == true && teamState.value?.public == true)
          }.toImmutableList()
        }
      }

    // Keyed on the slug, so without a slug no conference is observed; each archived emission sends
    // PopEvent.
    LaunchedEffect(args.slug) {
      val team = args.team
      val slug = args.slug
      if (slug != null) conferencingRepository.dataSource.conferences.observe(TeamStoreKey(team, slug))
        .filterNotNull()
        .collect { conference ->
          if (conference.isArchived) events.send(ShareNavigationEvent.PopEvent)
        }
    }

    // Copying the query into the request changes a produceState key, which starts a new search for
    // the active type.
    LaunchedEffect(queryState.value) {
      val query = queryState.value
      if (query != null) {
        when(shareType) {
          VideoConferencingShareType.PandalabUser -> userSearchRequest.value = userSearchRequest.value.copy(search = query)
          VideoConferencingShareType.PandalabGroup -> chanSearchRequest.value = chanSearchRequest.value.copy(query = query)
          else -> Timber.e("Not supported")
        }
      }
    }

    LaunchedEffect(chanState.value) {
      // Every new chan outcome, including the initial null, replaces the current error with an
      // event built from its errorMessage.
      mutableError.value = createSnackbarEvent(message = chanState.value?.errorMessage, actionLabel = resourceHelper.getStringResource(R.string.retry), tag = "retry")
    }

    LaunchedEffect(userState.value) {
      // User outcomes overwrite the same error field, so only one share type ever writes to it.
      mutableError.value = createSnackbarEvent(message = userState.value?.errorMessage, actionLabel = resourceHelper.getStringResource(R.string.retry), tag = "retry")
    }

    // produceState keeps its last value when its keys change, so this loading flag is true only
    // before the first result of the active search.
    UiState(listState, when(shareType) {
      VideoConferencingShareType.PandalabUser -> userState.value == null
      VideoConferencingShareType.PandalabGroup -> chanState.value == null
      else -> false
    }, chans, users)

  }

  override fun dispatch(event: Unit) {
    // No event is handled by this screen.
  }
}
