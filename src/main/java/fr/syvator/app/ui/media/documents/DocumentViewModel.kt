package fr.syvator.app.ui.media.documents

import android.net.Uri
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Holds, for each document source the screens show, the state of its selection: the local URI
 * once known, and whether it is still loading or downloading.
 */
class DocumentViewModel : ViewModel() {

    /** Where a shown document comes from. */
    sealed interface Source

    /** A document that is already on the device. */
    data class UriSource(val uri: Uri) : Source

    data class SelectionState(
        val uri: Uri? = null,
        val isLoading: Boolean = false,
        val isDownloading: Boolean = false,
    )

    private val selectionsFlow = MutableStateFlow<Map<Source, SelectionState>>(emptyMap())

    /** The current state of every source opened so far. */
    val selections: Map<Source, SelectionState>
        get() = selectionsFlow.value

    /** A local document needs no fetching: its selection is ready with its own URI at once. */
    fun openDocument(uri: Uri) {
        selectionsFlow.update { it + (UriSource(uri) to SelectionState(uri = uri)) }
    }
}
