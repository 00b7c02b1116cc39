package app.prescription.documents

import androidx.compose.ui.text.input.TextFieldValue

/**
 * The documents tab's search field callback (DocumentPickerContent, kind 0): the typed text goes to
 * [onSelect] as the attachments' name filter ([DocumentTabAction.QueryChanged]).
 */
class ItemSelectLambda(
    private val kind: Int,
    private val onSelect: (DocumentTabAction) -> Unit,
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        when (kind) {
            0 -> onSelect(DocumentTabAction.QueryChanged(value.text))
            else -> throw IllegalStateException("ItemSelectLambda: no kind $kind")
        }
    }
}
