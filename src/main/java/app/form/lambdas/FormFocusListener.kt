/*
 * Dispatches on action: 7 calls form.stopEditing and then state.o(false); 6 gives the form focus
 * to focusedField's current field when it is non-null; any other value does nothing.
 */
package app.form.lambdas

import app.util2.v3_2
import io.github.brarotro.kotoseform.FocusableField
import io.github.brarotro.kotoseform.Form
import n0.m3

class FormFocusListener(
    @JvmField val action: Int,
    @JvmField val form: Form,
    @JvmField val state: t1.k_2,
    @JvmField val focusedField: v3_2<FocusableField?>
) : m0.b_2 {

    override fun a(scope: m3) {
        if (action == 7) {
            form.stopEditing()
            state.o(false)
        } else if (action == 6) {
            val fieldToFocus = focusedField.value
            fieldToFocus?.let { form.setFocus(it) }
        }
    }
}
