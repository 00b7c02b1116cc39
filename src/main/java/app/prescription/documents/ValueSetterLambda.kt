/*
 * Writes its argument into the captured state, as a TextFieldValue when type is 0 and as a Boolean
 * for any other type, and returns Unit; the state's real value type must match, since the cast is
 * unchecked.
 */
package app.prescription.documents

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class ValueSetterLambda(
    val state: MutableState<*>,
    val type: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                val request = p1 as TextFieldValue
                (state as MutableState<TextFieldValue>).value = request
                return Unit
            }
            else -> {
                val value = p1 as Boolean
                (state as MutableState<Boolean>).value = value
                return Unit
            }
        }
    }
}
