package app.ui.auth

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue
import app.flow.AutofillHelper

/**
 * The pro sign-in field's focus handler (LoginFormContent, kind 0): autofill hears of each focus
 * change with the field's current text (as the password field's handler in AuthScreens does).
 * [email] is the identifier the field was opened with; the text read is the field's own.
 */
class DataStoreHelper(
    val email: String,
    private val autofill: AutofillHelper?,
    private val field: MutableState<TextFieldValue>,
    val kind: Int,
) : (FocusState) -> Unit {
    override fun invoke(focus: FocusState) {
        autofill?.onFocusChanged(field.value.text, focus.isFocused)
    }
}
