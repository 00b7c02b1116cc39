package app.prescription.documents

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Writes the received value into [state]: a text field value for kind 0,
 * a boolean flag otherwise.
 */
class ValueSetterCallback(
    private val state: MutableState<*>,
    private val kind: Int,
) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // The state casts are unchecked; only the value cast is checked and throws
        // ClassCastException on mismatch.
        when (kind) {
            0 -> (state as MutableState<TextFieldValue>).value = value as TextFieldValue
            else -> (state as MutableState<Boolean>).value = value as Boolean
        }
    }
}
