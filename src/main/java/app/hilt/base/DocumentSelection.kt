package app.hilt.base

import fr.syvator.app.ui.media.documents.DocumentViewModel
import results.FileOpProgress

/**
 * A document's selection as a picker shows it: whether the document is being picked, the progress
 * of its transfer, whether something is loading, and the error to show.
 */
data class DocumentSelection(
    val isSelecting: Boolean = false,
    val progress: FileOpProgress = FileOpProgress(),
    val isLoading: Boolean = false,
    val error: String? = null,
)

/**
 * The view model's state of one document brought to a [DocumentSelection]: the running transfer's
 * progress (the upload's while uploading, else the download's) and whether anything is under way.
 */
fun DocumentViewModel.normalize(state: DocumentViewModel.SelectionState): DocumentSelection =
    DocumentSelection(
        progress = if (state.isUploading) state.uploadProgress else state.downloadProgress,
        isLoading = state.isActive,
    )
