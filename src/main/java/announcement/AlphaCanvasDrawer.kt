/*
 * Draw callback that treats its argument as a DrawScope and calls
 * ComposeDrawHelpers.drawBlurredPath with a transparent-to-black vertical gradient, a zero offset
 * and size, the Fill style and the current alpha value, then returns Unit.
 */
package announcement

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import app.ui.form.ComposeDrawHelpers

class AlphaCanvasDrawer(
    val alpha: State<*>,
    val variant: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val alpha = this.alpha
        // Both branches make the same call, so variant does not change what is drawn.
        when (variant) {
            0 -> {
                val scope = p1 as DrawScope
                // alpha.value is read on every call, so each draw uses the value the State holds
                // at that moment; it must be a Number or the cast throws.
                ComposeDrawHelpers.drawBlurredPath(
                    scope,
                    Brush.verticalGradient(listOf(Color.Transparent, Color.Black)),
                    Offset.Zero,
                    Size.Zero,
                    (alpha.value as Number).toFloat(),
                    Fill,
                    118
                )
                return Unit
            }
            else -> {
                val scope = p1 as DrawScope
                ComposeDrawHelpers.drawBlurredPath(
                    scope,
                    Brush.verticalGradient(listOf(Color.Transparent, Color.Black)),
                    Offset.Zero,
                    Size.Zero,
                    (alpha.value as Number).toFloat(),
                    Fill,
                    118
                )
                return Unit
            }
        }
    }
}
