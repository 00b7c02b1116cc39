package fr.syvator.app.ui.media.documents

import android.content.res.Resources
import android.net.Uri
import androidx.compose.material3.SnackbarResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.UploadFileUseCase
import app.storage.FileCacheManager
import app.storage.FileCacheManager.FileInfo
import app.transfer.ProgressSource
import app.ui2.PlSnackbarEvent
import fr.syvator.app.R
import fr.syvator.app.domain.entities.BaseAttachment
import java.io.IOException
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okio.buffer
import results.AppError
import results.FileOpProgress
import app.documents.DocumentStateReducer
import results.Resource

/**
 * Holds, for each document source the screens show, the state of its selection: the local URI
 * once known, and whether it is still loading or moving bytes; plus the one message the document
 * screens show in their snackbar. Attachments are fetched from the CDN through [files]' client
 * into the app's file cache; downloads and saves go through their steps ([downloadFile], [saveFile]).
 */
class DocumentViewModel(private val files: UploadFileUseCase) : ViewModel() {

    /** Where a shown document comes from. */
    sealed interface Source

    /** A document that is already on the device. */
    data class UriSource(val uri: Uri) : Source

    /** A document held on the CDN, known by its attachment. */
    data class AttachmentSource(val attachment: BaseAttachment) : Source

    data class SelectionState(
        val uri: Uri? = null,
        val isLoading: Boolean = false,
        val isDownloading: Boolean = false,
        val isUploading: Boolean = false,
        val downloadProgress: FileOpProgress = FileOpProgress(),
        val uploadProgress: FileOpProgress = FileOpProgress(),
        /** The document can't be drawn itself: the screen shows its generic preview instead. */
        val useFallbackPreview: Boolean = false,
    ) {
        /** Something is under way for this document; its actions wait. */
        val isActive: Boolean
            get() = isLoading || isDownloading || isUploading

        /** The file is on the device and nothing is loading it any more. */
        val ready: Boolean
            get() = uri != null && !isLoading

        /** The download's share done, from 0 to 1 (0 while the total is unknown). */
        val progress: Float
            get() = downloadProgress.getPercent() / 100f
    }

    private val selectionsFlow = MutableStateFlow<Map<Source, SelectionState>>(emptyMap())

    /** The current state of every source opened so far. */
    val selections: Map<Source, SelectionState>
        get() = selectionsFlow.value

    private val snackbarEventFlow = MutableStateFlow<PlSnackbarEvent?>(null)

    /** The message the screen shows, until the screen says it was shown. */
    val snackbarEvent: StateFlow<PlSnackbarEvent?> = snackbarEventFlow.asStateFlow()

    /** A local document needs no fetching: its selection is ready with its own URI at once. */
    fun openDocument(uri: Uri) {
        selectionsFlow.update { it + (UriSource(uri) to SelectionState(uri = uri)) }
    }

    /**
     * The state of [source], opening it first when it is a local document seen for the first
     * time; a source not known yet has an empty state.
     */
    fun select(source: Source): SelectionState {
        if (source is UriSource && source !in selections) openDocument(source.uri)
        return selections[source] ?: SelectionState()
    }

    /** The state of [attachment]'s selection as it changes; null until the attachment is opened. */
    fun attachmentState(attachment: BaseAttachment): StateFlow<SelectionState?> = stateOf(AttachmentSource(attachment))

    /** As [attachmentState]; a missing attachment never has a state. */
    fun loadState(attachment: BaseAttachment?): StateFlow<SelectionState?> =
        if (attachment == null) MutableStateFlow<SelectionState?>(null).asStateFlow() else attachmentState(attachment)

    /** The state flows a screen keeps per local document, so showing one again reuses its flow. */
    val stateCache = StateCache()

    class StateCache {
        private val flows = mutableMapOf<Source, StateFlow<SelectionState?>>()

        fun find(source: Source): StateFlow<SelectionState?>? = flows[source]

        fun put(source: Source, flow: StateFlow<SelectionState?>) {
            flows[source] = flow
        }

        operator fun get(source: Source): StateFlow<SelectionState?> = flows.getValue(source)
    }

    /** Opens [source] (a local document is ready at once) and gives its state as it changes. */
    fun createState(source: Source): StateFlow<SelectionState?> {
        select(source)
        return stateOf(source)
    }

    /** Name and size of a file of the cache; null when it is not one (or there is no cache). */
    fun fileInfo(uri: Uri): FileInfo? = fileManager.getFileInfo(uri)

    private fun stateOf(source: Source): StateFlow<SelectionState?> =
        selectionsFlow.map { it[source] }.distinctUntilChanged()
            .stateIn(viewModelScope, SharingStarted.Eagerly, selections[source])

    private val fetches = mutableMapOf<Source, Job>()

    /**
     * Fetches [attachment] into the file cache, unless it is there already or on its way; its state
     * ([attachmentState]) is loading meanwhile and then holds the file's URI.
     */
    fun requestAttachment(attachment: BaseAttachment?) {
        if (attachment == null || selections[AttachmentSource(attachment)]?.uri != null) return
        // A fetch under way serves a second open.
        if (fetches[AttachmentSource(attachment)]?.isActive == true) return
        fetches[AttachmentSource(attachment)] = viewModelScope.launch {
            if (download(attachment).first() is Resource.ResourceError) {
                showMessage(resources.getString(R.string.file_manager_download_failed_error))
            }
        }
    }

    /**
     * Fetches [attachment] from the CDN into the file cache (its state is loading meanwhile, then
     * holds the file's URI); one value: the file's URI, or why there is none.
     */
    fun download(attachment: BaseAttachment): Flow<Resource<Uri>> = flow {
        val source = AttachmentSource(attachment)
        setState(source) { it.copy(isLoading = true, downloadProgress = FileOpProgress()) }
        val fetched = withContext(Dispatchers.IO) {
            runCatching { fetchFile(attachment, source) ?: throw IOException("${attachment.cdnUrl} refused") }
        }
        setState(source) { it.copy(uri = fetched.getOrNull() ?: it.uri, isLoading = false) }
        emit(fetched.fold({ Resource.ResourceSuccess(it) }, { Resource.ResourceError(AppError.Technical(it as Exception)) }))
    }

    /** The file written into the cache, or null when the CDN or the cache refused it. */
    private suspend fun fetchFile(attachment: BaseAttachment, source: Source): Uri? {
        val request = Request.Builder().url(attachment.cdnUrl).build()
        files.cdnClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) return null
            val body = response.body ?: return null
            val total = body.contentLength().takeIf { it >= 0 } ?: attachment.size
            val uri = fileManager.createFile(attachment.filename, attachment.mimeType, total) ?: return null
            fileManager.recordAttachment(uri, attachment)
            val counted = ProgressSource(body.source(), { done ->
                setState(source) { it.copy(downloadProgress = FileOpProgress(done, total ?: 0)) }
            }, null).buffer().inputStream()
            return if (fileManager.writeStream(counted, total, uri)) uri else null
        }
    }

    /** A download the user asks for: [attachment] fetched, then copied into the device's Downloads. */
    data class DownloadFileRequest(val attachment: BaseAttachment)

    /** A save of [source] into [target]. */
    data class SaveFileRequest(val source: Source, val target: Uri)

    /** The state of each download and save asked for; a download's is its attachment's downloading state too. */
    val saveRequests = Requests()

    inner class Requests {
        private val states = mutableMapOf<Any, Resource<Unit>>()

        fun update(request: Any, change: (Resource<Unit>?) -> Resource<Unit>) {
            val state = change(states[request]).also { states[request] = it }
            // A download's progress goes into its attachment's state through DocumentStateReducer.
            if (request is DownloadFileRequest) setState(AttachmentSource(request.attachment)) {
                if (state is Resource.ResourceProgress) DocumentStateReducer(this@DocumentViewModel, state).invoke(it) as SelectionState
                else it.copy(isDownloading = false)
            }
        }
    }

    /** Downloads [attachment] to the device ([DownloadFileSuspendLambda] says how it went). */
    fun downloadFile(attachment: BaseAttachment?) {
        if (attachment == null) return
        viewModelScope.launch { DownloadFileSuspendLambda(downloadFileFlow(attachment), this@DocumentViewModel, attachment).invokeSuspend() }
    }

    /** [attachment] fetched into the cache, then copied into a new file of the device's Downloads. */
    fun downloadFileFlow(attachment: BaseAttachment): Flow<Resource<Unit>> = flow {
        when (val fetched = download(attachment).first()) {
            is Resource.ResourceError -> emit(fetched)
            is Resource.ResourceProgress -> Unit
            is Resource.ResourceSuccess -> {
                val target = fileManager.createDownloadUri(attachment.filename ?: "document", attachment.mimeType)
                if (target == null) emit(Resource.ResourceError(AppError.Technical(IOException("No Downloads file"))))
                else coroutineScope {
                    launch(Dispatchers.IO) { fileManager.copy(fetched.data!!, target) }
                    emitAll(fileManager.progressFlow(target, Duration.ofMillis(100)))
                }
            }
        }
    }.onStart { DownloadFileFlowSuspendLambda(this@DocumentViewModel, attachment).invokeSuspend(this) }
        .onEach { DownloadFileFlowCollector(this@DocumentViewModel, attachment).invokeSuspend(it) }

    /** Saves a copy of the local file [uri] in the device's Downloads ([save] says how it went). */
    fun downloadUri(uri: Uri) {
        viewModelScope.launch {
            val info = fileInfo(uri)
            fileManager.createDownloadUri(info?.name ?: uri.lastPathSegment ?: "document", info?.mimeType)?.let { saveFile(UriSource(uri), it) }
                ?: showMessage(resources.getString(R.string.file_manager_download_failed_error))
        }
    }

    /** Copies [source] (fetched first when it is an attachment not on the device yet) into [target]. */
    suspend fun saveFile(source: Source, target: Uri) {
        val local = when (source) {
            is UriSource -> source.uri
            is AttachmentSource -> selections[source]?.uri
                ?: (download(source.attachment).first() as? Resource.ResourceSuccess)?.data
        } ?: return showMessage(resources.getString(R.string.file_manager_download_failed_error))
        save(target, SaveFileRequest(source, target))
        withContext(Dispatchers.IO) { fileManager.copy(local, target) }
    }

    /** Follows the save of [request] into [uri] ([SaveDocumentSuspendLambda]). */
    fun save(uri: Uri, request: SaveFileRequest) {
        viewModelScope.launch { SaveDocumentSuspendLambda(uri, request, this@DocumentViewModel).invokeSuspend() }
    }

    val fileManager: FileCacheManager
        get() = files.fileManager

    val resources: Resources
        get() = files.context.resources

    /** What a download or a save ended with, as the screens may follow it. */
    enum class UiEvent { DownloadSuccess, DownloadError, SaveSuccess, SaveError }

    private val eventsFlow = MutableSharedFlow<UiEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<UiEvent> = eventsFlow.asSharedFlow()

    /** Each finished download, once its file is in the Downloads. */
    val resultFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** What a snackbar's action runs, by the snackbar's tag (its action key). */
    val errors = mutableMapOf<String, () -> Unit>()

    /** Tells [event] and shows [snackbar]. */
    suspend fun sendEvent(event: UiEvent, snackbar: PlSnackbarEvent) {
        eventsFlow.emit(event)
        snackbarEventFlow.value = snackbar
    }

    private fun setState(source: Source, change: (SelectionState) -> SelectionState) {
        selectionsFlow.update { it + (source to change(it[source] ?: SelectionState())) }
    }

    /** Shows [message] in the snackbar; null takes the current one away. */
    fun showMessage(message: String?) {
        snackbarEventFlow.value = message?.let { PlSnackbarEvent(message = it) }
    }

    /** The screen has shown [event]: it is not shown again (a newer message stays). */
    fun onPlSnackbarEventConsumed(event: PlSnackbarEvent, result: SnackbarResult) {
        snackbarEventFlow.compareAndSet(event, null)
        // A tapped action (a retry) runs what its tag names.
        if (result == SnackbarResult.ActionPerformed) errors.remove(event.tag)?.invoke()
    }
}
