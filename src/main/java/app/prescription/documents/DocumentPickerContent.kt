package app.prescription.documents

import android.net.Uri
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.search.SearchField
import fr.syvator.app.R

/**
 * Search field whose empty state shows the document picker built from the scaffold padding, the
 * pick launcher and the attachment state.
 */
class DocumentPickerContent(
    val documentsState: MutableState<c3.p0_2>,
    val onDocumentSelected: (CertificationRepository) -> Unit,
    val pickLauncher: c.j_2<Array<String>, Uri>,
    val attachmentState: ChanRepository,
    val onSearchChanged: (String) -> Unit,
) : Function3<PaddingValues, Composer?, Int, Unit> {
    @Composable
    override fun invoke(p1: PaddingValues, p2: Composer?, p3: Int) {
        val placeholder = stringResource(R.string.prescription_sel_docs_search_attachment_placeholder)
        // Remembered per onDocumentSelected, so recomposition reuses the same select handler until
        // that callback changes.
        val onSelectItem = remember(onDocumentSelected) { ItemSelectLambda(0, onDocumentSelected) }
        SearchField(
            checkState = documentsState,
            placeholder = placeholder,
            onSelectItem = onSelectItem,
            autoFocus = false,
            showCancel = false,
            emptySearchContent = DocumentsPickerContent(
                p1,
                pickLauncher,
                attachmentState,
                onDocumentSelected,
                onSearchChanged,
            ),
        )
    }
}
