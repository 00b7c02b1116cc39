package pelbevan.ui

import android.net.Uri
import androidx.navigation.NavHostController
import fr.syvator.app.domain.entities.pelbevan.PelbeVanAggregatedAction
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.withPrevious
import app.repository.UploadFileUseCase
import app.repository.UserRepository
import app.repository.module.PelbeVanRepository
import app.storage.FileCacheManager
import app.ui2.StateMachine
import fr.syvator.app.domain.entities.pelbevan.AggregatedPelbeVanSummary
import fr.syvator.app.domain.entities.pelbevan.allUserSlug
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.ChatFragmentArgs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import app.ui2.PlSnackbarEvent
import kotlinx.coroutines.flow.lastOrNull
import kotlinx.coroutines.flow.map
import fr.syvator.app.domain.entities.ILightUser
import fr.syvator.app.domain.entities.EphemeralTokenRequest
import fr.syvator.app.domain.entities.cdn.UploadFileRequest
import results.Resource
import timber.log.Timber

class PelbeVanSummaryViewModel(
    savedStateHandle: SavedStateHandle,
    internal val cdnRepository: UploadFileUseCase,
    internal val fileManager: FileCacheManager,
    internal val pelbeVanRepository: PelbeVanRepository,
    internal val userRepository: UserRepository
) : ViewModel(), StateMachine<PelbeVanEffect> {

    internal val teamSlug: String
    internal val chanSlug: String

    /**
     * A missing or unreadable argument makes construction fail; a parse error is logged before the
     * error is thrown.
     */
    init {
        val args = try {
            ChatFragmentArgs.fromSavedStateHandle(savedStateHandle)
        } catch (e: Exception) {
            Timber.Forest.w(e)
            null
        }
        teamSlug = args?.team ?: error("Team arg not found")
        chanSlug = args?.slug ?: error("Chan slug arg not found")
    }

    /**
     * Declared after the init block so both slugs are assigned before the key is built.
     */
    internal val storeKey = TeamStoreKey(teamSlug, chanSlug)

    private val _uiState = MutableStateFlow(PelbeVanState())
    val uiStateFlow = _uiState.asStateFlow()

    private val _uploadUri = MutableStateFlow<Uri?>(null)
    val uploadUriFlow = _uploadUri.asStateFlow()

    val viewEventFlow: Flow<ViewEvent> = emptyFlow()

    init {
        viewModelScope.launch {
            launch {
                // Reloads only when a summary that was present becomes null; nothing happens while
                // the previous value is null.
                pelbeVanRepository.dataSource.store.observe(storeKey).withPrevious().collect { (previous, new) ->
                    if (previous == null) {
                        return@collect
                    }
                    if (new == null) {
                        // summary has been deleted, load it again
                        pelbeVanRepository.loadSummary(storeKey)
                    }
                }
            }
            launch {
                // A null in-flight value counts as not loading.
                pelbeVanRepository.inFlight.observe(storeKey).collect { inFlight ->
                    _uiState.update {
                        it.copy(
                            isLoading = inFlight ?: false
                        )
                    }
                }
            }
            launch {
                // flatMapLatest drops the user lookup of an older summary as soon as a newer one
                // arrives.
                pelbeVanRepository.dataSource.store.observe(storeKey).flatMapLatest { summary ->
                    if (summary == null) {
                        // With no summary, an empty aggregate is shown rather than stale data.
                        return@flatMapLatest flowOf(AggregatedPelbeVanSummary())
                    } else {
                        // The summary is published only after every user slug it references
                        // resolves in the team, so no entry lacks its user.
                        userRepository.getTeamFlow(storeKey.teamSlug)
                            .zip(
                                flowOf(summary.allUserSlug())
                                    .combine(userRepository.knownUsers(storeKey.teamSlug)) { slugs, users ->
                                        slugs to users
                                    }
                                    .flatMapLatest { (slugs, users) ->
                                        // request the users of the summary that are not known yet
                                        val missingSlugs = slugs.filter { users[it] == null }
                                        // Unknown users are requested and false is emitted, which
                                        // the filter drops until they resolve.
                                        if (missingSlugs.isNotEmpty()) {
                                            userRepository.loadUsers(storeKey.teamSlug, missingSlugs)
                                        }
                                        flowOf(missingSlugs.isEmpty())
                                    }
                                    .filter { it }
                            ) { users, _ ->
                                AggregatedPelbeVanSummary(summary, users)
                            }
                    }
                }.collect { summary ->
                    _uiState.update { state -> state.copy(data = summary) }
                }
            }
        }
    }

    override fun dispatch(event: PelbeVanEffect) {
        when (event) {
            is PelbeVanEffect.PostConfirmation -> {
                // isActionLoading holds the slugs with a request in progress; a slug is removed
                // once its call returns.
                val actionSlug = event.actionSlug
                // Don't start the action again while it is still ongoing
                if (actionSlug in _uiState.value.isActionLoading) {
                    return
                }
                _uiState.update { it.copy(isActionLoading = it.isActionLoading + actionSlug) }
                viewModelScope.launch {
                    pelbeVanRepository.confirmAction(storeKey, actionSlug)
                    _uiState.update { it.copy(isActionLoading = it.isActionLoading - actionSlug) }
                }
            }
            is PelbeVanEffect.Upload -> {
                val actionSlug = event.actionSlug
                // Don't start the action again while it is still ongoing
                if (actionSlug in _uiState.value.isActionLoading) {
                    return
                }
                val uri = when (event.uri) {
                    // A camera capture is read from the temporary URI kept in state; if there is
                    // none, the upload does nothing.
                    ImageSource.Camera -> _uiState.value.actionUploadTmpUri
                    is ImageSource.Picker -> event.uri.uri
                }

                if (uri == null) return;

                _uiState.update { it.copy(isActionLoading = it.isActionLoading + actionSlug) }
                val uploadRequest = try {
                    cdnRepository.buildUploadRequest(uri, teamSlug)
                } catch (e: Exception) {
                    Timber.Forest.w(e)
                    _uiState.update { it.copy(isActionLoading = it.isActionLoading - actionSlug) }
                    return
                }
                viewModelScope.launch {
                    pelbeVanRepository.sendAction(
                        storeKey,
                        uploadRequest,
                        actionSlug
                    )
                    _uiState.update { it.copy(isActionLoading = it.isActionLoading - actionSlug) }
                }
            }
        }
    }

    /** Uploads the picture [source] as [action]'s result (the actions card's photo upload). */
    fun uploadAction(action: PelbeVanAggregatedAction, source: ImageSource) {
        dispatch(PelbeVanEffect.Upload(action.slug, source))
    }

    /** Opens [form]'s action screen, `ok-chimio-action/{team}/{slug}/{type}/{action}`, in [nav]. */
    fun navigateToPelbeVanAction(nav: NavHostController, form: PelbeVanAggregatedAction) {
        NavigateToPelbeVanAction(nav, PelbeVanNavState(teamSlug, chanSlug), form).invoke()
    }

    /** Loads the chan's summary unless it is cached or already loading (the screen calls it once). */
    fun load() {
        viewModelScope.launch { ViewModelLaunchEffect(this@PelbeVanSummaryViewModel).launch() }
    }

    /** Runs a load action (ViewModelLaunchEffect hands it the summary load). */
    internal suspend fun handleAction(action: LoadSummaryAction) = action()

    /** The team's users the store already holds, by slug (the summary waits until it has them all). */
    private fun UserRepository.knownUsers(team: String): Flow<Map<String, ILightUser>> =
        observeUsers(team).map { users -> users.associateBy { it.slug } }

    /**
     * An action's document, sent by [PelbeVanPostUpload]: the picked file goes to
     * the CDN, then its ephemeral token to the action's upload-document call, whose patched summary
     * replaces the cached one. Returns once the token request has ended.
     */
    @Suppress("UNUSED_PARAMETER")
    private suspend fun PelbeVanRepository.sendAction(key: TeamStoreKey, request: UploadFileRequest, actionSlug: String) =
        coroutineScope { PelbeVanPostUpload(this@PelbeVanSummaryViewModel, request, actionSlug).invoke(this) }

    /** Confirms the action [actionSlug] through [PostConfirmationAction]. */
    @Suppress("UNUSED_PARAMETER")
    private suspend fun PelbeVanRepository.confirmAction(key: TeamStoreKey, actionSlug: String) =
        PostConfirmationAction(actionSlug, this@PelbeVanSummaryViewModel).invoke()

    /** An action's failed upload or confirmation, as the snackbar event PelbeVanPostUpload sets. */
    internal val uploadUri = MutableStateFlow<PlSnackbarEvent?>(null)

    /** The summary's pending snackbar event ([uploadUri]), as SnackbarEventAdapter kind 1 clears it. */
    internal val snackbarEventFlow: MutableStateFlow<PlSnackbarEvent?> get() = uploadUri

    /** The screen state, written by InitTempImgReference (the camera capture's temporary URI). */
    internal val uiState: MutableStateFlow<PelbeVanState> get() = _uiState
}
