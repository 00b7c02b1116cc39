/*
 * Turns a MutableState into a one-argument setter: kind 0 stores a TextFieldValue, and any other
 * kind stores an IntSize.
 */
package app.support

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntSize

internal class StateSetterAdapter(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * The cast runs before the write, so a value of the wrong type throws and leaves the state
     * unchanged.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                state.value = p1 as TextFieldValue
                return Unit
            }

            else -> {
                val size = p1 as IntSize
                state.value = size
                return Unit
            }
        }
    }
}
