package app.prescription.documents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.state.ToggleableState
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest

/**
 * The models tab's list header (DocumentListHeader): PrescriptionDocumentsContent, the
 * select-all box over [selection]'s tri-state and the generate button submitting the models selected in
 * [documentsState], under the name and argument order DocumentListHeader uses.
 */
@Composable
fun ListHeaderContent(
    viewModel: RxSelDocsModelTabViewModel,
    onDocumentsSelected: (List<PrescriptionDocumentRequest.Document>) -> Unit,
    documentsState: MutableState<*>,
    selection: State<ToggleableState>,
) {
    @Suppress("UNCHECKED_CAST")
    PrescriptionDocumentsContent(viewModel, onDocumentsSelected, documentsState as MutableState<RxSelDocsModelTabState>, selection)()
}
