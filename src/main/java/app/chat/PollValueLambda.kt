package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.positionInRoot
import kotlin.jvm.internal.Lambda

/**
 * kind picks what invoke does; primary and secondary are cast to a different type for each kind,
 * so a mismatched pair throws ClassCastException.
 */
class PollValueLambda(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val index = (value as Number).toInt()
                (secondary as List<*>)[index]
                primary as Function1<*, *>
                return null
            }
            else -> {
                val coordinates = value as androidx.compose.ui.layout.LayoutCoordinates
                val parent = coordinates.parentLayoutCoordinates
                // With no parent, 0L is used as the size.
                val parentSize = if (parent != null) parent.size.packedValue else 0L
                (primary as MutableState<androidx.compose.ui.unit.IntSize>).value = androidx.compose.ui.unit.IntSize(parentSize)
                val position = coordinates.positionInRoot().packedValue
                (secondary as MutableState<androidx.compose.ui.geometry.Offset>).value = androidx.compose.ui.geometry.Offset(position)
                return Unit
            }
        }
    }
}
