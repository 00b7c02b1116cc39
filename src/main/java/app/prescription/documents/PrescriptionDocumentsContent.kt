/*
 * Draws a padded row with a three-state checkbox and a generate button. The checkbox shows
 * sharedState, and its click action is built from the view model and that state. The button
 * submits through onDocumentsChanged with the document state. It is enabled only while at least
 * one model is selected, and its label reads the same state.
 */
package app.prescription.documents

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import app.actions.DocumentsSubmitLambda
import app.actions.SearchClearLambda
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest

class PrescriptionDocumentsContent(
    val viewModel: RxSelDocsModelTabViewModel,
    val onDocumentsChanged: (List<PrescriptionDocumentRequest.Document>) -> Unit,
    val documentsState: MutableState<RxSelDocsModelTabState>,
    val sharedState: State<ToggleableState>,
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.padding(horizontal = 4.dp),
        ) {
            TriStateCheckbox(
                state = sharedState.value,
                onClick = remember(viewModel) { SearchClearLambda(3, viewModel, sharedState) },
            )
            Button(
                onClick = remember(onDocumentsChanged, documentsState) {
                    DocumentsSubmitLambda(1, onDocumentsChanged, documentsState)
                },
                modifier = Modifier.align(Alignment.CenterVertically),
                enabled = documentsState.value.selectedModels.isNotEmpty(),
                content = { GenerateButtonLabel(documentsState)(this) },
            )
        }
    }
}
