package app.form.lambdas

import androidx.compose.runtime.State
import io.github.brarotro.kotoseform.FocusableField
import io.github.brarotro.kotoseform.Form
import n0.m3

class FormFocusListener(
    @JvmField val action: Int,
    @JvmField val form: Form,
    @JvmField val state: androidx.compose.ui.focus.FocusManager,
    @JvmField val focusedField: State<FocusableField?>
) : m0.b_2 {

    override fun a(scope: m3) {
        // Action 7 ends editing, and action 6 refocuses the stored field if there is one. Any
        // other value does nothing.
        if (action == 7) {
            form.stopEditing()
            state.o(false)
        } else if (action == 6) {
            val fieldToFocus = focusedField.value
            fieldToFocus?.let { form.setFocus(it) }
        }
    }
}
