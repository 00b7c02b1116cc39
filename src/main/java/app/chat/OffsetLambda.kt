package app.chat

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/**
 * Offset for `Modifier.offset`: the rounded x/y positions of [owner] while its flag is set, otherwise [offsetState].
 */
class OffsetLambda(val owner: BoolState, val offsetState: State<IntOffset>) : (Density) -> IntOffset {
    /**
     * isDragging.value is cast to Boolean, so a non-Boolean value throws. roundToInt rounds halves
     * up: 2.5 gives 3 and -2.5 gives -2.
     */
    override fun invoke(p1: Density): IntOffset {
        val source = owner
        return if (source.isDragging.value as Boolean) {
            IntOffset(source.dragOffsetX.floatValue.roundToInt(), source.dragOffsetY.floatValue.roundToInt())
        } else {
            offsetState.value
        }
    }
}
