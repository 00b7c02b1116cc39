package fr.syvator.app.ui.vidal

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.ProduceStateScope

/**
 * Sets the URL of the selected document, or the loopback address when
 * there is no document or the selection is out of range.
 */
fun ProduceStateScope<String>.produceCurrentUrl(
    viewModel: VidalDrugUiState,
    activity: VidalDrugActivity,
    listState: MutableIntState
) {
    val documents = viewModel.documents
    val url: String
    if (documents.isNotEmpty()) {
        val size = documents.size
        val index = listState.intValue
        // With three documents, index 3 or -1 falls back to the loopback address instead of
        // throwing. Base URL and path are joined with no separator added.
        url = if (index >= 0 && index < size) {
            "${activity.viewModel.value.baseUrl}${documents[listState.intValue].path}"
        } else {
            "127.0.0.1"
        }
    } else {
        url = "127.0.0.1"
    }
    // Assigning the value publishes the URL to the produced state.
    value = url
}
