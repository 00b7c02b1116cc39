package fr.syvator.app.ui.media.documents

import android.net.Uri
import androidx.compose.material3.SnackbarResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui2.PlSnackbarEvent
import fr.syvator.app.domain.entities.BaseAttachment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import results.FileOpProgress

/**
 * Holds, for each document source the screens show, the state of its selection: the local URI
 * once known, and whether it is still loading or moving bytes; plus the one message the document
 * screens show in their snackbar.
 */
class DocumentViewModel : ViewModel() {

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

    private fun stateOf(source: Source): StateFlow<SelectionState?> =
        selectionsFlow.map { it[source] }.distinctUntilChanged()
            .stateIn(viewModelScope, SharingStarted.Eagerly, selections[source])

    /** Shows [message] in the snackbar; null takes the current one away. */
    fun showMessage(message: String?) {
        snackbarEventFlow.value = message?.let { PlSnackbarEvent(message = it) }
    }

    /** The screen has shown [event]: it is not shown again (a newer message stays). */
    fun onPlSnackbarEventConsumed(event: PlSnackbarEvent, result: SnackbarResult) {
        snackbarEventFlow.compareAndSet(event, null)
    }
}
