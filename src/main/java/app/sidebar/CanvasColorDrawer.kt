package app.sidebar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class CanvasColorDrawer(
    private val color: Color
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Uses the default radius, half the smaller side, centred in the draw area.
        scope.drawCircle(color)
    }
}
