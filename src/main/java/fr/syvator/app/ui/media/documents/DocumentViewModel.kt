package fr.syvator.app.ui.media.documents

import android.net.Uri
import androidx.compose.material3.SnackbarResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.UploadFileUseCase
import app.storage.FileCacheManager.FileInfo
import app.transfer.ProgressSource
import app.ui2.PlSnackbarEvent
import fr.syvator.app.R
import fr.syvator.app.domain.entities.BaseAttachment
import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okio.buffer
import timber.log.Timber
import results.FileOpProgress

/**
 * Holds, for each document source the screens show, the state of its selection: the local URI
 * once known, and whether it is still loading or moving bytes; plus the one message the document
 * screens show in their snackbar. Attachments are fetched from the CDN through [files]' client
 * into the app's file cache (without them, a fetch ends with no file and no message).
 */
class DocumentViewModel(private val files: UploadFileUseCase? = null) : ViewModel() {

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
    fun fileInfo(uri: Uri): FileInfo? = files?.fileManager?.getFileInfo(uri)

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
        fetch(attachment, saving = false)
    }

    /**
     * Fetches [attachment] again as a download the user asked for and saves a copy in the device's
     * Downloads, then says it is saved.
     */
    fun download(attachment: BaseAttachment?) {
        if (attachment != null) fetch(attachment, saving = true)
    }

    private fun fetch(attachment: BaseAttachment, saving: Boolean) {
        val source = AttachmentSource(attachment)
        // A fetch under way serves a second open; a download the user asks for always runs.
        if (!saving && fetches[source]?.isActive == true) return
        setState(source) { it.copy(isLoading = true, isDownloading = saving, downloadProgress = FileOpProgress()) }
        fetches[source] = viewModelScope.launch {
            val uri = files?.let { files ->
                withContext(Dispatchers.IO) {
                    try {
                        fetchFile(files, attachment, source)
                    } catch (e: Exception) {
                        Timber.w(e, "Document fetch failed")
                        null
                    }
                }
            }
            val saved = uri != null && saving && files != null && withContext(Dispatchers.IO) {
                saveToDownloads(files.context, uri, attachment.filename ?: uri.lastPathSegment ?: "document", attachment.mimeType)
            }
            setState(source) { it.copy(uri = uri ?: it.uri, isLoading = false, isDownloading = false) }
            val text = when {
                uri == null || (saving && !saved) -> R.string.file_manager_download_failed_error
                saving -> R.string.file_manager_download_success
                else -> null
            }
            files?.resourceHelper?.takeIf { text != null }?.let { showMessage(it.getStringResource(text!!)) }
        }
    }

    /** The file written into the cache, or null when the CDN or the cache refused it. */
    private fun fetchFile(files: UploadFileUseCase, attachment: BaseAttachment, source: Source): Uri? {
        val request = Request.Builder().url(attachment.cdnUrl).build()
        files.cdnClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) return null
            val body = response.body ?: return null
            val total = body.contentLength().takeIf { it >= 0 } ?: attachment.size
            val uri = files.fileManager.createFile(attachment.filename, attachment.mimeType, total) ?: return null
            files.fileManager.recordAttachment(uri, attachment)
            val counted = ProgressSource(body.source(), { done ->
                setState(source) { it.copy(downloadProgress = FileOpProgress(done, total ?: 0)) }
            }, null).buffer().inputStream()
            return if (files.fileManager.writeStream(counted, total, uri)) uri else null
        }
    }

    /** Saves a copy of the local file [uri] in the device's Downloads, then says whether it could. */
    fun downloadUri(uri: Uri) {
        val files = files ?: return
        viewModelScope.launch {
            val saved = withContext(Dispatchers.IO) {
                saveToDownloads(files.context, uri, fileInfo(uri)?.name ?: uri.lastPathSegment ?: "document", fileInfo(uri)?.mimeType)
            }
            val text = if (saved) R.string.file_manager_download_success else R.string.file_manager_download_failed_error
            showMessage(files.resourceHelper.getStringResource(text))
        }
    }

    /** Copies [source] into the public Downloads folder under [name]; false when it can't. */
    private fun saveToDownloads(context: Context, source: Uri, name: String, mimeType: String?): Boolean = try {
        val resolver = context.contentResolver
        resolver.openInputStream(source)?.use { input ->
            val output = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                    put(MediaStore.MediaColumns.MIME_TYPE, mimeType ?: "application/octet-stream")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                }
                resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)?.let { resolver.openOutputStream(it) }
            } else {
                @Suppress("DEPRECATION")
                val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
                FileOutputStream(File(folder, name))
            }
            output?.use { input.copyTo(it) } != null
        } ?: false
    } catch (e: Exception) {
        Timber.w(e, "Document can't be saved in Downloads")
        false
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
    }
}
