// Kind 1 reads the transitions' scale, which compose-animation keeps internal (TransitionData).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.chat

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition

internal class IndexedLambda(
    private val kind: Int,
    private val first: Any,
    private val second: Any
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val action = first as (Any?) -> Any?
                // p1 is an index into second, and an index out of range throws.
                val index = (p1 as Number).toInt()
                val item = (second as List<*>)[index]
                action(item)
            }

            1 -> {
                // Scale factor per state; the middle state keeps the full scale.
                when ((p1 as EnterExitState).ordinal) {
                    0 -> (first as EnterTransition).data.scale?.scale ?: 1f
                    1 -> 1f
                    2 -> (second as ExitTransition).data.scale?.scale ?: 1f
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                with(p1 as DrawScope) {
                    val strokeWidth = RadioStrokeWidth.toPx()
                    // The stroke is centred on the radius, so subtracting half its width keeps the
                    // ring's outer edge at RadioButtonSize / 2. For example, 20 dp with a 2 dp stroke gives
                    // a radius of 9 dp.
                    drawCircle(
                        color = (first as State<Color>).value,
                        radius = (RadioButtonSize / 2f).toPx() - strokeWidth / 2,
                        style = Stroke(width = strokeWidth)
                    )
                    val state = (second as State<Dp>).value
                    // No inner disc is drawn for a size of zero or less.
                    if (state > 0.dp) {
                        drawCircle(
                            color = (first).value,
                            radius = state.toPx() - strokeWidth / 2,
                            style = Fill
                        )
                    }

                }
            }
        }

    }

    private companion object {
        /** The radio ring's stroke, as Material 3 draws its radio buttons. */
        val RadioStrokeWidth = 2.dp

        /** The radio button's icon size, as Material 3's. */
        val RadioButtonSize = 20.dp
    }
}
