package app.prescription.documents

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

/**
 * A keyboard action of the documents' fields, one [kind] a branch as in the other merged lambdas: kind 0,
 * the search field's Next key ([PrescriptionPackItemContent]), moves the focus on to the next element.
 */
class FocusCallback(
    private val kind: Int,
    private val focusManager: FocusManager,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        when (kind) {
            0 -> focusManager.moveFocus(FocusDirection.Next)
        }
    }
}
