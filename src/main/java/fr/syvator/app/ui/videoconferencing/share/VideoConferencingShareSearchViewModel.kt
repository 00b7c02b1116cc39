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
import common.SnackbarEvent
import fr.syvator.app.R
import fr.syvator.app.domain.entities.chan.ChanSearchRequest
import fr.syvator.app.domain.entities.defaultGlobalPreference
import fr.syvator.app.domain.entities.search.ChanSearchResponse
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
import molecule.collectStateOnce
import results.Outcome
import repositories.ChanRepository
import repositories.ConferencingRepository
import app.repository.TeamRepository
import repositories.UserRepository
import app.storage.AppResources
import app.forms.UiState
import timber.log.Timber
import app.ui.search.AggregatedUserSearchItem

class VideoConferencingShareSearchViewModel(
    savedStateHandle: SavedStateHandle,
    private val chanRepository: ChanRepository,
    private val conferencingRepository: ConferencingRepository,
    private val resourceHelper: AppResources,
    private val teamRepository: TeamRepository,
    private val userRepository: UserRepository,
): ViewModel(), EventDispatcher<Unit> {
  /**
   * Fails fast when the screen is opened without its navigation arguments, since the team, share
   * type and exclusions are all read from them.
   */
  private val args = savedStateHandle.get<VCSFragmentArgs>("args") ?: throw IllegalStateException("args arg not found")
  private val teamId = args.team
  private val shareType = args.type
  private val shareIds = args.exclude

  private val memberStore = userRepository.userStore
  private val listState = mutableStateOf(TextFieldValue())
  private val chanPage = mutableIntStateOf(0)
  private val userPage = mutableIntStateOf(0)
  private val chanSearchRequest = mutableStateOf(ChanSearchRequest("", null, shareIds, true))
  private val userSearchRequest = mutableStateOf(UserSearchRequest(shareIds, query = ""))
  /**
   * distinctUntilChanged compares whole TextFieldValues, so cursor or selection moves also pass.
   * The 250 ms debounce means only a pause in typing produces a search query.
   */
  private val queryFlow = snapshotFlow { listState.value }
    .distinctUntilChanged()
    .debounce(250)
    .map { it.text }

  val uiState = collectStateOnce {
    // Null until the first debounced query arrives, so the query effect below leaves the initial
    // empty requests untouched.
    val queryState = queryFlow.collectAsState(initial = null)

    val chanState = when(shareType) {
      // Restarts whenever the request or page changes. The current value is passed back so the
      // repository can build on the results already shown.
      VideoConferencingShareType.PandalabGroup -> produceState<Outcome<ChanSearchResponse>?>(initialValue = null, chanSearchRequest.value, chanPage.intValue) {
        chanRepository.observeChanSearch(addLoadingItem = false, currentResponse = value, chanSearchRequest.value, chanPage.intValue).collect { value = it }
      }
      else -> remember { mutableStateOf(null) }
    }

    val userState = when(shareType) {
      VideoConferencingShareType.PandalabUser -> produceState<Outcome<List<UserSearchItem>>?>(initialValue = null, userSearchRequest.value, userPage.intValue) {
        userRepository.observeSearchMembers(addLoadingItem = false, users = value, userSearchRequest.value, userPage.intValue).collect { value = it }
      }
      else -> remember { mutableStateOf(null) }
    }

    // Both lists fall back to empty while a search is pending or failed.
    val members = remember(userState.value) { (userState.value?.data ?: emptyList()).toImmutableList() }
    val chans = remember(chanState.value) { (chanState.value?.data?.results ?: emptyList()).toImmutableList() }

    val users: ImmutableList<AggregatedUserSearchItem> =
      if (shareType != VideoConferencingShareType.PandalabUser) remember { persistentListOf() }
      else {
        val defaultPreferences = remember { defaultGlobalPreference() }
        val preferencesStateFlow = remember { memberStore.observeUsers(teamId) }
        val usersMetaState = preferencesStateFlow.collectAsState(initial = defaultPreferences)
        val teamFlow = remember { teamRepository.getTeam(teamId) }
        val teamState = teamFlow.collectAsState()

        // Recomputed when the results, the stored user metadata or the team change.
        remember(members, usersMetaState.value, teamState.value) {
          members.map { userSearch ->
            // A user is shown as public only when verified and the team itself is public
            AggregatedUserSearchItem(userSearch, usersMetaState.value, userSearch.isVerified == true && teamState.value?.public == true)
          }.toImmutableList()
        }
      }

    // Leaves the share screen once the conference it belongs to is archived. Nothing is observed
    // without a slug.
    LaunchedEffect(args.slug) {
      val team = args.team
      val slug = args.slug
      if (slug != null) conferencingRepository.videoConferenceStore.store.observe(TeamStoreKey(team, slug))
        .filterNotNull()
        .collect { conference ->
          if (conference.isArchived) events.send(ShareNavigationEvent.PopEvent)
        }
    }

    LaunchedEffect(queryState.value) {
      val query = queryState.value
      if (query != null) {
        when(shareType) {
          VideoConferencingShareType.PandalabUser -> userSearchRequest.value = userSearchRequest.value.copy(query = query)
          VideoConferencingShareType.PandalabGroup -> chanSearchRequest.value = chanSearchRequest.value.copy(query = query)
          else -> Timber.e("Not supported")
        }
      }
    }

    LaunchedEffect(chanState.value) {
      // Runs on every outcome change; the message is null when there is no error.
      _error.value = SnackbarEvent(message = chanState.value?.errorMessage, actionLabel = resourceHelper.getStringResource(R.string.retry), actionPayload = "retry")
    }

    LaunchedEffect(userState.value) {
      _error.value = SnackbarEvent(message = userState.value?.errorMessage, actionLabel = resourceHelper.getStringResource(R.string.retry), actionPayload = "retry")
    }

    // Loading is true only while the outcome for the active share type is still null. Unsupported
    // types never report loading.
    UiState(listState, when(shareType) {
      VideoConferencingShareType.PandalabUser -> userState.value == null
      VideoConferencingShareType.PandalabGroup -> chanState.value == null
      else -> false
    }, chans, users)

  }

  private val events = Channel<ShareNavigationEvent>(Channel.CONFLATED)
  val eventFlow = events.consumeAsFlow()

  private val _error = MutableStateFlow<SnackbarEvent?>(null)
  val error = _error.asStateFlow()

  override fun onEvent(event: Unit) {
    // No event is handled by this screen.
  }
}
