/*
 * Draw callback for the canvas. It extends the shared path to the current drag offset, and records
 * the touch point in the view model while no drag is active. It then paints the path and the
 * stroke points in black.
 */
package app.team.directory

import android.graphics.PointF
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PointMode
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlinx.coroutines.flow.update

class DrawOverlayLambda(
    val dragOffset: androidx.compose.runtime.MutableState<Offset?>,
    val brush: androidx.compose.runtime.MutableState<Path?>,
    val isDragging: androidx.compose.runtime.MutableState<Boolean>,
    val touchPoint: androidx.compose.runtime.MutableState<PointF?>,
    val strokes: androidx.compose.runtime.State<List<Offset>>,
    val viewModel: ProfessionalInformationDialog
) : Function1<DrawScope, Unit> {

    override fun invoke(drawScope: DrawScope) {
        // brush.value must be a non-null Path whenever dragOffset is set, or the cast throws;
        // lineTo changes that Path in place.
        dragOffset.value?.let { offset ->
            (brush.value as Path).lineTo(offset.x, offset.y)
            drawScope.drawPath(brush.value as Path, androidx.compose.ui.graphics.Color.Black, style = Stroke(2f))
        }
        // Runs only when dragging has stopped and a touch point exists.
        if (!isDragging.value) {
            touchPoint.value?.let {
                val vm = viewModel.viewModel
                val offset = Offset(it.x, it.y)
                // New touch point goes in front of the recorded ones
                vm.touchPoints.update { points -> listOf(offset) + points }
                drawScope.drawPoints(strokes.value, PointMode.Points, androidx.compose.ui.graphics.Color.Black)
            }
        }
        // Drawn on every frame at 3 px, covering the 2 px stroke above; the cast throws while no
        // path exists.
        drawScope.drawPath(brush.value as Path, androidx.compose.ui.graphics.Color.Black, style = Stroke(3f))
        drawScope.drawPoints(strokes.value, PointMode.Points, androidx.compose.ui.graphics.Color.Black)
    }
}
