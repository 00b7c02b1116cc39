/*
 * Defines a one-argument function object whose behavior is chosen by kind. Kind 0 uses the
 * argument as an index into the secondary list and applies the primary function to that item. Any
 * other kind treats the argument as layout coordinates and stores the parent's center and the
 * node's root position into two mutable states.
 */
package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.center
import kotlin.jvm.internal.Lambda

class PollValueLambda(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // The argument must be a Number whose index is within the list, or the cast or
                // lookup throws.
                val index = (value as Number).toInt()
                val item = (secondary as List<*>)[index]
                return (primary as Function1<Any?, Any?>).invoke(item)
            }
            else -> {
                // The states are written in order: parent center first, then root position. The
                // call always returns Unit.
                val coordinates = value as androidx.compose.ui.layout.LayoutCoordinates
                val parent = coordinates.parentLayoutCoordinates
                // The parent's centre; with no parent, the origin is used.
                val parentSize = if (parent != null) parent.size.center else androidx.compose.ui.unit.IntOffset.Zero
                (primary as MutableState<androidx.compose.ui.unit.IntOffset>).value = parentSize
                val position = coordinates.positionInRoot()
                (secondary as MutableState<androidx.compose.ui.geometry.Offset>).value = position
                return Unit
            }
        }
    }
}
