/*
 * Draws the document picker as a search field bound to the query state, with the picker list as
 * its body. The selection callback is wrapped once and used as the field's change handler. The raw
 * callback, the launcher, the attachment state and the search callback go to
 * DocumentsPickerContent, which is rebuilt for the body with the padding given to invoke.
 */
package app.prescription.documents

import android.net.Uri
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import app.search.SearchField
import fr.syvator.app.R
import androidx.activity.compose.ManagedActivityResultLauncher

class DocumentPickerContent(
    val documentsState: MutableState<TextFieldValue>,
    val onDocumentSelected: (DocumentTabAction) -> Unit,
    val pickLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    val attachmentState: SelectDocumentsState,
    val onSearchChanged: (Any?) -> Unit,
) {
    @Composable
    operator fun invoke(p1: PaddingValues) {
        val placeholder = stringResource(R.string.prescription_sel_docs_search_attachment_placeholder)
        // Keyed on onDocumentSelected, so recomposition reuses the wrapper until that callback
        // itself changes.
        val onSelectItem = remember(onDocumentSelected) { ItemSelectLambda(0, onDocumentSelected) }
        SearchField(
            query = documentsState,
            placeholder = placeholder,
            onChange = onSelectItem,
            showCloseButton = false,
        ) {
            DocumentsPickerContent(
                p1,
                pickLauncher,
                attachmentState,
                onDocumentSelected,
                onSearchChanged,
            )()
        }
    }
}
