/*
 * Wraps a sticky-header composable for a lazy document list: the content lambda draws a full-width
 * Surface and forwards all four constructor values, unchanged, to ListHeaderContent. The view
 * model, selection callback, padding state and upload toggle state are held only so they can be
 * handed over there.
 */
package app.prescription.documents

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest

class DocumentListHeader(
    val viewModel: RxSelDocsModelTabViewModel,
    val onDocumentsSelected: (List<PrescriptionDocumentRequest.Document>) -> Unit,
    val contentPadding: MutableState<*>,
    val uploadState: State<ToggleableState>,
) {
    // Sticky header content of the document list.
    val content: @Composable LazyItemScope.() -> Unit = {
        Surface(Modifier.fillMaxWidth()) {
            ListHeaderContent(viewModel, onDocumentsSelected, contentPadding, uploadState)
        }
    }
}
