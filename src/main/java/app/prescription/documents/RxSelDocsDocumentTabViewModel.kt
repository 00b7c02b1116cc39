/*
 * Backs a documents tab that lists a document's attachments page by page, filters them by name and
 * uploads a picked file into the document's series. Each request coming out of the pagination
 * holder's flow runs a search. A result for page 1 replaces the list and later pages are appended,
 * while LoadNextPage and query changes feed the holder. An upload builds a request from the picked
 * Uri, streams the file to the CDN with progress in the UI state, and adds it to the series by the
 * returned ephemeral token. It then goes through AppendAttachment, which emits
 * OnAttachmentAppended. Failures surface as a single snackbar state tagged "search-api-error"
 * (retryable) or "upload-pdf-error", while the loading and uploadInProgress flags and the two
 * stored jobs keep runs from overlapping.
 */
package app.prescription.documents

import android.net.Uri
import androidx.compose.material3.SnackbarResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.PositionedFileNotFoundException
import app.repository.SearchAttachmentsCoroutine
import app.repository.TeamStoreProvider
import app.repository.UploadFileUseCase
import app.storage.AppResources
import app.ui2.PlSnackbarEvent
import app.ui2.StateMachine
import fr.syvator.app.R
import fr.syvator.app.domain.entities.search.PrescriptionSearchAttachmentRequest
import fr.syvator.app.domain.entities.search.SearchListResponse
import fr.syvator.app.domain.entities.rx.PrescriptionAttachment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import results.Outcome
import results.AppError
import results.toResource
import results.Resource
import app.api.PrescriptionApi
import fr.syvator.app.domain.entities.cdn.EphemeralUploadResponse
import fr.syvator.app.domain.entities.cdn.UploadFileRequest
import fr.syvator.app.domain.entities.rx.RxAppendAttachmentRequest

/**
 * `team` picks the team store and the CDN upload target, and `slug` is the document whose series
 * receives uploaded files.
 */
class RxSelDocsDocumentTabViewModel(
    internal val team: String,
    internal val slug: String,
    internal val cdnRepository: UploadFileUseCase,
    internal val prescriptionRepository: TeamStoreProvider,
    private val resourceHelper: AppResources,
) : ViewModel(), StateMachine<DocumentTabAction> {

    /**
     * The first request has an empty name filter and page 1. The holder's requestFlow is collected
     * in init to drive every search.
     */
    internal val paginationState = PrescriptionSearchAttachmentsRequestHolder(
        request = PrescriptionSearchAttachmentRequest(
            filters = PrescriptionSearchAttachmentRequest.PrescriptionAttachmentFilters(name = ""),
            page = 1,
        )
    )

    internal val _uiState = MutableStateFlow(SelectDocumentsState())
    val uiState: StateFlow<SelectDocumentsState> get() = _uiState.asStateFlow()

    /**
     * Null means no snackbar. One event at a time is held, and a new one replaces the old.
     */
    internal val _contentState = MutableStateFlow<PlSnackbarEvent?>(null)
    val contentState: StateFlow<PlSnackbarEvent?> get() = _contentState.asStateFlow()

    /**
     * Created with no replay and no buffer, so an event emitted while nothing collects is dropped,
     * and emit suspends until the current collectors have received it.
     */
    private val _events = MutableSharedFlow<ChatEvent>()
    val events: SharedFlow<ChatEvent> get() = _events.asSharedFlow()

    /** [events]' sender, as appendAttachmentContinuation sends the appended attachment's effect. */
    internal val eventChannel: MutableSharedFlow<ChatEvent> get() = _events

    /**
     * The running search. LoadNextPage refuses to advance while it is active, so a page bump
     * cannot race a search that is about to reset the page count.
     */
    private var searchJob: Job? = null

    /**
     * The running upload. While it is active, further UploadAttachment actions are ignored.
     */
    private var attachmentJob: Job? = null

    init {
        viewModelScope.launch {
            launch {
                // search only launches a job and returns, so collectLatest cancels nothing here.
                // Older searches are stopped by search itself cancelling searchJob.
                paginationState.requestFlow.collectLatest(::search)
            }
        }
    }

    /**
     * Every action, from process or from the upload coroutine, ends in handleEvent.
     */
    override fun dispatch(event: DocumentTabAction) {
        handleEvent(event)
    }

    /** [uiState], as the documents tab (SelectDocumentsScreens.TemplateTabContent) reads it. */
    val state: StateFlow<SelectDocumentsState> get() = uiState

    /** The snackbar the documents tab shows ([contentState]). */
    val messages: StateFlow<PlSnackbarEvent?> get() = contentState

    /** The tab's one-shot effects ([events]): an appended attachment. */
    val effects: SharedFlow<ChatEvent> get() = events

    /** [dispatch], as the documents tab sends its actions. */
    fun process(event: DocumentTabAction) = dispatch(event)

    /** A file picked with the tab's button is uploaded; a cancelled pick gives null and nothing runs. */
    fun onDocumentPicked(uri: Uri?) {
        // Nothing runs for a null Uri.
        if (uri != null) dispatch(DocumentTabAction.UploadAttachment(uri))
    }

    /**
     * The tab's snackbar was shown: it goes, unless a newer one has replaced it meanwhile; a failed
     * search's snackbar (its action is retry) runs the search again when its action is tapped.
     */
    fun onPlSnackbarEventConsumed(event: PlSnackbarEvent, result: SnackbarResult) {
        _contentState.compareAndSet(event, null)
        // The retry calls search directly with the current request, so the same page and filter
        // are fetched again without going through the holder's flow. A dismissed snackbar does not
        // retry.
        if (event.tag == "search-api-error" && result == SnackbarResult.ActionPerformed) {
            search(paginationState.requestState.value)
        }
    }

    fun handleEvent(event: DocumentTabAction) {
        when {
            // LoadNextPage is compared by equality because it carries no data, while the other
            // actions are matched by type.
            event == DocumentTabAction.LoadNextPage -> {
                // Load the next page ONLY if there is no search request that will update the pagination state
                if (searchJob?.isActive == true) return
                val requestState = paginationState.requestState
                val currentPage = requestState.value.page
                // nbPages comes from the last successful search. On page 2 of 3 the page becomes
                // 3, and on page 3 of 3 nothing changes.
                if (currentPage < paginationState.nbPages.get()) {
                    // The new page is computed from the page read before the update, one above it.
                    requestState.update {
                        val lastPageLoaded = currentPage + 1
                        it.copy(page = lastPageLoaded)
                    }
                }
            }

            // Loading starts and any shown snackbar is cleared before the append coroutine begins.
            event is DocumentTabAction.AppendAttachment -> {
                _uiState.update { state -> state.copy(loading = true) }
                _contentState.update { null }
                viewModelScope.launch {
                    // A file uploaded here has no slug: the upload added it to the series already
                    // (uploadAttachment), so only its effect is sent; a listed attachment is appended.
                    if (event.attachment.slug.isEmpty()) {
                        // Both flags are reset here, which ends the upload that began in
                        // UploadAttachment.
                        _uiState.update { state -> state.copy(loading = false, uploadInProgress = false) }
                        _events.emit(ChatEvent.OnAttachmentAppended)
                    } else appendAttachmentContinuation(event.attachment, this@RxSelDocsDocumentTabViewModel)
                }
            }

            event is DocumentTabAction.QueryChanged -> {
                val query = event.query
                // Any pending query update is cancelled even when the query is unchanged. A new
                // one starts only when the query differs from the current filter, and it is stored
                // on the holder so the next change can cancel it.
                paginationState.job?.cancel()
                if (paginationState.requestState.value.filters.name != query) {
                    paginationState.job = viewModelScope.launch {
                        PrescriptionSearchAttachmentQueryUpdate(paginationState, query).run()
                    }
                }
            }

            event is DocumentTabAction.UploadAttachment -> {
                val uri = event.uri
                // Two guards apply. The flag is set synchronously below, before any coroutine
                // starts, so a second pick arriving right after the first is ignored even though
                // attachmentJob is not yet set.
                if (attachmentJob?.isActive == true) return
                // Ignore the request while a previous upload is still in progress
                if (_uiState.value.uploadInProgress) return
                _uiState.update { state -> state.copy(uploadInProgress = true) }
                // The request is built synchronously on the caller's thread. A
                // PositionedFileNotFoundException becomes an error outcome, while any other
                // failure clears the upload flag and is rethrown out of handleEvent to whoever
                // dispatched the action.
                val creationRequest: Outcome<AppendAttachmentRequest> = runCatching {
                    cdnRepository.buildUploadRequest(uri)
                }.fold(
                    onSuccess = { Outcome.OutcomeSuccess(data = it) },
                    onFailure = {
                        when (it) {
                            is PositionedFileNotFoundException -> Outcome.OutcomeError(error = AppError.UnknownError(exception = it))
                            else -> {
                                _uiState.update { state -> state.copy(uploadInProgress = false) }
                                throw it
                            }
                        }
                    }
                )
                // On a build error the flag is cleared, the error resource is kept as uploadResult
                // and a snackbar is shown. A null error message gives an empty text.
                when (creationRequest) {
                    is Outcome.OutcomeError -> {
                        _uiState.update { state ->
                            state.copy(
                                uploadInProgress = false,
                                uploadResult = creationRequest.toResource(),
                            )
                        }
                        _contentState.update {
                            PlSnackbarEvent(
                                message = creationRequest.error.errorMessage() ?: "",
                                tag = "upload-pdf-error",
                            )
                        }
                    }

                    is Outcome.OutcomeSuccess -> {
                        _uiState.update { state -> state.copy(uploadInProgress = true) }
                        // runInTeamScope turns an exception thrown during the upload into an error
                        // outcome, so the coroutine itself does not fail.
                        attachmentJob = viewModelScope.launch {
                            val attachmentResponse = prescriptionRepository
                                .runInTeamScope { it.uploadAttachment(team = team, request = creationRequest.data) }
                            // The attachment built by uploadAttachment has an empty slug, so this
                            // AppendAttachment only emits the appended effect.
                            when (attachmentResponse) {
                                is Outcome.OutcomeSuccess -> handleEvent(
                                    event = DocumentTabAction.AppendAttachment(attachment = attachmentResponse.data),
                                )

                                is Outcome.OutcomeError -> {
                                    // Same cleanup as a build error: the flag is cleared, the
                                    // error is kept and an "upload-pdf-error" snackbar is shown.
                                    _uiState.update { state ->
                                        state.copy(
                                            uploadInProgress = false,
                                            uploadResult = attachmentResponse.toResource(),
                                        )
                                    }
                                    _contentState.update {
                                        PlSnackbarEvent(
                                            message = attachmentResponse.error.errorMessage() ?: "",
                                            tag = "upload-pdf-error",
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun interface Factory {

        /**
         * Produces a tab view model bound to one team and one document slug.
         */
        fun create(team: String, slug: String): RxSelDocsDocumentTabViewModel
    }

    internal fun search(request: PrescriptionSearchAttachmentRequest) {
        // Cancelling the previous search keeps an older response from landing after a newer
        // request's one.
        searchJob?.cancel()
        _uiState.update { state -> state.copy(loading = true) }
        searchJob = viewModelScope.launch {
            val searchResolver: Outcome<SearchListResponse<PrescriptionAttachment>> =
                prescriptionRepository.run {
                    runInDispatcher(SearchAttachmentsCoroutine(this, team, request, null))
                }
            when (searchResolver) {
                is Outcome.OutcomeSuccess -> {
                    val response = searchResolver.data
                    // The page count is stored before the list is updated, so LoadNextPage sees
                    // the total as soon as the search is no longer active.
                    paginationState.nbPages.set(response.nbPages)
                    // Page 1 replaces the list and any later page appends to it. hasNextPage is
                    // true for page 2 of 3 and false for page 3 of 3.
                    _uiState.update { state ->
                        state.copy(
                            attachments = if (response.page == 1) response.results else state.attachments + response.results,
                            loading = false,
                            hasNextPage = response.page < response.nbPages,
                        )
                    }
                }

                is Outcome.OutcomeError -> {
                    // A failed search keeps the attachments already shown, and its snackbar
                    // carries a localized retry label.
                    _uiState.update { state -> state.copy(loading = false) }
                    _contentState.update {
                        PlSnackbarEvent(
                            message = searchResolver.error.errorMessage() ?: "",
                            actionLabel = resourceHelper.getStringResource(id = R.string.retry),
                            tag = "search-api-error",
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs [block] on the IO dispatcher with this team's prescription API; a failure comes back as
     * an [Outcome.OutcomeError] (the upload branch of [handleEvent]).
     */
    private suspend fun <T> TeamStoreProvider.runInTeamScope(block: suspend (PrescriptionApi) -> T): Outcome<T> =
        runInDispatcher { block(getTeamStore(team)) }

    /**
     * Sends the picked file to the CDN (its progress goes to the state's uploadResult), then adds
     * it to this document's series by the ephemeral token the CDN answers with. That call answers
     * nothing, so the attachment handed on holds what the upload knows: the file's name and size
     * and its CDN url; its slug is the server's and stays empty here.
     */
    private suspend fun PrescriptionApi.uploadAttachment(team: String, request: UploadFileRequest): PrescriptionAttachment {
        // Holds the success answer, if any, once the upload flow completes.
        var uploaded: EphemeralUploadResponse? = null
        // Each progress resource is copied into the UI state as it arrives. An error resource
        // rethrows its exception, which ends both the collection and this function.
        cdnRepository.uploadFile(team, request).collect { resource ->
            when (resource) {
                is Resource.ResourceProgress -> _uiState.update { state -> state.copy(uploadResult = resource) }
                is Resource.ResourceError -> throw resource.error.exception
                is Resource.ResourceSuccess -> uploaded = resource.data
            }
        }
        // A flow that completes without any success answer fails with an IllegalStateException.
        val response = uploaded ?: error("The upload ended without an answer")
        // The series is the view model's document, identified by `slug`, and the file is
        // identified by the CDN's ephemeral token.
        addAttachmentToSerie(RxAppendAttachmentRequest(documentSlug = slug, ephemeralToken = response.ephemeralToken))
        return PrescriptionAttachment(
            slug = "",
            name = request.filename,
            isArchived = false,
            sha1 = null,
            mimeType = null,
            size = request.fileSize,
            cdnUrl = response.url,
        )
    }
}
