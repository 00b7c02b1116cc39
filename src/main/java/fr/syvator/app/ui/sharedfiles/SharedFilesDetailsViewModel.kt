/*
 * Backs the shared-files details screen: state lives in a StateFlow, one-shot navigation in a
 * SharedFlow, and snackbar messages in a Channel exposed as commandsFlow. If a team key came
 * through the saved state, init loads the share with SharedFilesDetailsCoroutine and, on success,
 * loadInitialData starts watching details and uploads any Uris handed in as "files". Screen
 * actions enter through dispatch and process. Each upload becomes a FileProgress row in
 * filesProgress under a random "upload-" key, and its collecting job is kept in uploadJobs so it
 * can be cancelled. Nested objects give Compose appearances for the form.
 */
package fr.syvator.app.ui.sharedfiles

import kotlin.math.roundToInt
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.forms.MultiCaseLambda
import app.fields2.defaultParagraphAppearance
import fr.syvator.app.R
import fr.syvator.app.domain.entities.BaseAttachmentImpl
import fr.syvator.app.domain.entities.cdn.UploadFileRequest
import fr.syvator.app.domain.entities.sharedfiles.SharedFilesGuest
import fr.syvator.app.store.TeamStoreKey
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.form
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.repository.ApiStoreRepository
import app.repository.JsonMapper
import app.repository.PositionedFileNotFoundException
import app.repository.SharedFilesDetailsCoroutine
import app.repository.UploadFileUseCase
import results.FileOpProgress
import results.Outcome
import results.Resource
import app.search.PlChipModel
import app.storage.AppResources
import app.storage.FileCacheManager
import strings.toStringResource
import app.ui.sharedfiles.addFileCoroutine
import app.ui.sharedfiles.archiveCoroutine
import app.ui.sharedfiles.EditTitleCoroutine
import app.ui.sharedfiles.RemoveFileCoroutine
import app.text.StringResource
import app.ui2.PlSnackbarEvent
import androidx.compose.material3.SnackbarResult
import app.ui2.StateMachine
import app.ui2.createSnackbarEvent

class SharedFilesDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    private val cdnRepository: UploadFileUseCase,
    internal val fileManager: FileCacheManager,
    internal val resourceHelper: AppResources,
    internal val repository: ApiStoreRepository
) : ViewModel(), StateMachine<ShareAction> {

    /**
     * Every write goes through update, which retries its lambda on contention, so upload
     * collectors and process can change different fields without losing each other's edits.
     */
    internal val uiState = MutableStateFlow(SharedFilesState2(0))
    val uiStateFlow = uiState.asStateFlow()

    /**
     * Created with no replay and no buffer, so an event emitted while the screen is not collecting
     * is dropped.
     */
    internal val events = MutableSharedFlow<NavigationEvent>()
    val eventsFlow = events.asSharedFlow()

    /**
     * A rendezvous channel: send suspends until the screen takes the event, which is why every
     * send here runs inside a launched coroutine.
     */
    internal val commands = Channel<PlSnackbarEvent>()

    /**
     * The snackbar event the screen was last handed through [commandsFlow]; null again once the
     * snackbar host reports it consumed (PlSnackbarEventFunction kind 1).
     */
    val uiEvent = MutableStateFlow<PlSnackbarEvent?>(null)
    /**
     * Each event is written to uiEvent just before the collector gets it, so uiEvent holds
     * whatever is showing until onPlSnackbarEventConsumed clears it.
     */
    val commandsFlow: Flow<PlSnackbarEvent> = commands.receiveAsFlow().onEach { uiEvent.value = it }

    /**
     * Mutable because setTeamKey can replace it; while it is null, the init load, uploads and
     * AddGuest do nothing.
     */
    internal var teamKey: TeamStoreKey? = savedStateHandle.get<TeamStoreKey>("key")
    /**
     * Optional Uris from the saved state, uploaded once the share's details first load.
     */
    private val files = savedStateHandle.get<Array<Uri>>("files")
    /**
     * Upload job per temporary key, so CancelFileUpload can stop the flow that belongs to one row.
     */
    private val uploadJobs = ConcurrentHashMap<String, Job>()

    val form: Form = form { MultiCaseLambda(4, this@SharedFilesDetailsViewModel).invoke(this) }

    init {
        // A key set later through setTeamKey is loaded by SetKeyCoroutine, not by this block.
        viewModelScope.launch {
            teamKey?.let { storeKey ->
                val result = JsonMapper.runInDispatcher(repository, SharedFilesDetailsCoroutine(repository, storeKey)) as Outcome<*>
                when (result) {
                    is Outcome.OutcomeError -> result.errorMessage?.let {
                        // A snackbar is sent only when the error carries a message and
                        // createSnackbarEvent returns an event.
                        createSnackbarEvent(message = it)?.let { event -> commands.send(event) }
                    }
                    is Outcome.OutcomeSuccess -> {
                        loadInitialData()
                    }
                }
            }
        }
    }

    override fun dispatch(action: ShareAction) = process(action)

    internal fun process(action: ShareAction) {
        when (action) {
            is ShareAction.SetCurrentTabIndex ->
                uiState.update { current -> current.copy(currentTabIndex = action.index) }

            is ShareAction.UploadExternalAttachment -> {
                uploadFile(action.mediaUri)
            }

            is ShareAction.CancelFileUpload -> {
                // The row is removed even when no job is stored for the key, and no snackbar is
                // sent on cancel.
                val job = uploadJobs[action.uploadUid]
                job?.cancel()

                removeUploadFile(action.uploadUid, null)
            }

            is ShareAction.RemoveFile -> {
                // When guests and files are not removable the action is ignored without feedback.
                if (uiState.value.removableFilesGuests) {
                    viewModelScope.launch(block = RemoveFileCoroutine(this, action.index))
                }
            }

            ShareAction.AddGuest -> viewModelScope.launch {
                teamKey?.let { events.emit(NavigationEvent.OpenInvitationActivity(it)) }
            }

            ShareAction.CodeCopied -> {
                viewModelScope.launch {
                    commands.send(PlSnackbarEvent(message = resourceHelper.getStringResource(R.string.shared_files_details_code_copied_in_clipboard)))
                }
            }

            // archiveCoroutine runs as an extension on this ViewModel inside the launched
            // coroutine.
            ShareAction.Archive -> viewModelScope.launch { archiveCoroutine() }

            is ShareAction.RemoveInvitation -> {
                if (uiState.value.removableFilesGuests) {
                    viewModelScope.launch(block = RemoveInvitationCoroutine(this, action.index))
                }
            }
        }
    }

    /**
     * Drops the row whose uuid matches; an unknown uuid leaves the list unchanged. The optional
     * snackbar is sent after the state change.
     */
    internal fun removeUploadFile(uuid: String, snackbar: PlSnackbarEvent?) {
        uiState.update { current ->
            current.copy(
                filesProgress = current.filesProgress.filter { it.uuid != uuid }
            )
        }
        if (snackbar != null) {
            viewModelScope.launch {
                commands.send(snackbar)
            }
        }
    }

    /**
     * Only progress changes on an existing row; filename, uri and canCancel keep the values from
     * insertion, so the success call with canCancel false leaves a cancellable row cancellable. A
     * null progress with no existing row adds nothing: a row only appears with its first real
     * progress.
     */
    private fun upsertUploadFile(uuid: String, request: UploadFileRequest, opProgress: FileOpProgress?, canCancel: Boolean) {
        uiState.update { current ->
            val files = current.filesProgress.toMutableList()
            val index = files.indexOfFirst { it.uuid == uuid }

            if (index != -1) {
                val existing = files[index]
                files[index] = existing.copy(
                    // Without a new progress the upload is shown as complete
                    progress = opProgress ?: FileOpProgress(existing.progress.totalSize, existing.progress.totalSize),
                )
            } else if (opProgress != null) {
                files.add(
                    FileProgress(uuid, request.filename, request.uri, opProgress, canCancel)
                )
            }

            current.copy(filesProgress = files)
        }
    }

    internal fun uploadFile(uri: Uri) {
        teamKey?.let { storeKey ->

            val tempKey = "upload-${UUID.randomUUID()}"
            // The request uses the expiration currently in the state; building it may fail before
            // any row exists.
            val result = runCatching { cdnRepository.buildUploadRequest(uri, storeKey.team, uiState.value.expiration) }
            result
                .onSuccess { request ->
                    val job = viewModelScope.launch {
                        // collectLatest cancels the handling of an emission when the next one
                        // arrives; the handlers here do not suspend, so each one finishes.
                        cdnRepository.uploadFile(storeKey.team, request)
                            .collectLatest { result ->
                                when (result) {
                                    is Resource.ResourceSuccess -> {
                                        upsertUploadFile(tempKey, request, null, canCancel = false)
                                        // Launched in viewModelScope rather than inside the
                                        // collector, so adding the file is not cancelled by a
                                        // later emission or by cancelling the upload job. If data
                                        // is null, the row stays showing full progress.
                                        viewModelScope.launch {
                                            result.data?.let {
                                                addFileCoroutine(
                                                    it,
                                                    tempKey
                                                )
                                            }
                                        }
                                    }

                                    is Resource.ResourceProgress -> {
                                        // The first progress emission creates the row, with cancel
                                        // allowed.
                                        upsertUploadFile(tempKey, request, result.progress, canCancel = true)
                                    }

                                    is Resource.ResourceError -> {
                                        val snackbarEvent: PlSnackbarEvent? = result.error.errorMessage()?.let {
                                            createSnackbarEvent(message = it)
                                        }
                                        // The row goes away on error; the snackbar only appears
                                        // when the error has a message.
                                        removeUploadFile(tempKey, snackbarEvent)
                                    }
                                }
                            }
                    }

                    // Stored after launch; the key stays in the map after the upload ends.
                    uploadJobs[tempKey] = job
                }
                .onFailure { throwable ->
                    when (throwable) {
                        is PositionedFileNotFoundException -> {
                            throwable.message?.let {
                                val event = createSnackbarEvent(message = it)
                                if (event != null) {
                                    viewModelScope.launch {
                                        commands.send(event)
                                    }
                                }
                            }
                        }

                        else -> {
                            // Any other failure is rethrown to the caller of uploadFile, such as
                            // process or addFiles.
                            throw throwable
                        }
                    }
                }
        }
    }

    /**
     * The share that the creation form just made: SetKeyCoroutine loads its
     * details, then watches them (loadInitialData).
     */
    fun setTeamKey(key: TeamStoreKey) {
        // Set before launching so that code run by SetKeyCoroutine reading teamKey already sees
        // the new key.
        teamKey = key
        viewModelScope.launch { app.ui.sharedfiles.SetKeyCoroutine(this@SharedFilesDetailsViewModel, key)(this) }
    }

    /**
     * The snackbar host's hand-back once [event] has shown: the screen's event [uiEvent] is cleared
     * (the body that PlSnackbarEventFunction kind 1 gives this reference).
     */
    @Suppress("UNUSED_PARAMETER")
    fun onPlSnackbarEventConsumed(event: PlSnackbarEvent, result: SnackbarResult) {
        uiEvent.value = null
    }

    /** Local files to upload into the current share, each as an upload row. */
    fun addFiles(files: List<Uri>) {
        // Uploads start in list order; a rethrown failure for one Uri stops the remaining ones
        // from starting.
        files.forEach { uploadFile(it) }
    }

    internal fun loadInitialData() {
        // Details are watched even when no files were handed in.
        watchDetails()
        val items = files?.toList().orEmpty()
        if (items.isEmpty()) {
            return
        }
        // The Uris go to setFilesCoroutine in one launched coroutine rather than through
        // uploadFile here.
        viewModelScope.launch { setFilesCoroutine(this@SharedFilesDetailsViewModel, items) }
    }

    /**
     * A guest of the share with the link it was invited by, as
     * SharedFilesSelectionBar (fr.syvator.app.ui.sharedfiles) draws it: its name over the link.
     */
    data class Guest(val contact: SharedFilesGuest, val link: String)

    data class SharedFilesTaggedGuest(
        val guest: SharedFilesGuest
    ) {
        /**
         * Chips in the order email, phone, token, skipping null or blank values; the token chip
         * appears only when the phone is blank. E.g. email "a@b", phone null, token "X" gives an
         * email chip and an invitation-code chip.
         */
        val contactFields: ImmutableList<PlChipModel> =
            listOf(
                guest.email.takeIf { email -> email.isNullOrBlank().not() }?.let { value -> PlChipModel(text = value.toStringResource()) },
                guest.phone.takeIf { phone -> phone.isNullOrBlank().not() }?.let { value -> PlChipModel(text = value.toStringResource()) },
                guest.token.takeIf { token -> token.isNullOrBlank().not() }?.let { value ->
                    if (guest.phone.isNullOrBlank()) {
                        PlChipModel(text = StringResource(R.string.shared_files_invitation_code, persistentListOf(value)))
                    } else {
                        null
                    }
                }
            ).filterNotNull().toImmutableList()
    }

    /**
     * One upload row keyed by the temporary "upload-" id; label rounds the percent, e.g. 42.6
     * shows "43 %".
     */
    data class FileProgress(
        val uuid: String,
        val filename: String,
        val uri: Uri,
        val progress: FileOpProgress,
        val canCancel: Boolean
    ) {
        /** What the upload row shows under the file's name: how far the upload is, in percent. */
        val label: String get() = "${progress.getPercent().roundToInt()} %"
    }

    class ShowSharedFilesHint(private val viewModel: SharedFilesDetailsViewModel) {
        /**
         * Emits the archive confirmation navigation event; suspends like any emit on events.
         */
        suspend operator fun invoke() {
            viewModel.events.emit(NavigationEvent.OpenArchiveConfirmationDialog)
        }
    }

    /**
     * Usable as a plain () -> Unit callback; each call launches EditTitleCoroutine in the
     * ViewModel's scope.
     */
    class ReloadFunction(private val receiver: SharedFilesDetailsViewModel) : () -> Unit {
        override fun invoke() {
            receiver.viewModelScope.launch(block = EditTitleCoroutine(receiver))
        }
    }

    object ParagraphAppearanceFactory {
        /**
         * Composable because it reads the default paragraph appearance, then widens it to the full
         * width.
         */
        @Composable
        operator fun invoke() =
            defaultParagraphAppearance()
                .copy(width = ParagraphFieldAppearance.Width.FillMaxWidth)
    }

    object PrimaryButtonAppearanceFactory {
        /**
         * Error-coloured container so the primary button stands out, aligned to the end of the
         * row.
         */
        @Composable
        operator fun invoke() =
            ButtonFieldAppearance(
                buttonColors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.error
                ),
                horizontalArrangement = Arrangement.End
            )
    }
    object SecondaryButtonAppearanceFactory {
        /**
         * Same end alignment as the primary button, with default button colours.
         */
        @Composable
        operator fun invoke() =
            ButtonFieldAppearance(
                horizontalArrangement = Arrangement.End
            )
    }

    /**
     * The two origins of an upload: an existing attachment or an external Uri.
     */
    sealed class UploadSource {
        data class Internal(val attachment: BaseAttachmentImpl) : UploadSource()
        data class External(val uri: Uri) : UploadSource()
    }
}
