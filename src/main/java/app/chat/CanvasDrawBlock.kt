/*
 * Fills the whole area of the drawing scope with one fixed color each time the block is invoked.
 */
package app.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

private class CanvasDrawBlock(val color: Color) : Function1<DrawScope, Unit> {
    override fun invoke(canvas: DrawScope) {
        canvas.drawRect(color = color)
    }
}
