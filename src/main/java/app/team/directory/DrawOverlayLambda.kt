package app.team.directory

import android.graphics.PointF
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlinx.coroutines.flow.update

class DrawOverlayLambda(
    val dragOffset: androidx.compose.runtime.MutableState<Offset?>,
    val brush: androidx.compose.runtime.MutableState<Path?>,
    val isDragging: androidx.compose.runtime.MutableState<Boolean>,
    val touchPoint: androidx.compose.runtime.MutableState<PointF?>,
    val strokes: androidx.compose.runtime.MutableState<List<Offset>>,
    val viewModel: ProfessionalInformationDialog
) : Function1<DrawScope, Unit> {

    override fun invoke(drawScope: DrawScope) {
        // While dragOffset is set, brush must hold a Path; a null brush throws here.
        dragOffset.value?.let { offset ->
            (brush.value as Path).n(offset.x, offset.y)
            bh.b1_2.n(drawScope, brush.value as Path, androidx.compose.ui.graphics.Color.Black, Stroke(2f), 52)
        }
        // Touch points are recorded only when no drag is in progress.
        if (!isDragging.value) {
            touchPoint.value?.let {
                val vm = viewModel.viewModel.value as ProfessionalInformationViewModel
                val offset = Offset(it.x, it.y)
                // New touch point goes in front of the recorded ones
                vm.touchPoints.update { points -> listOf(offset) + points }
                drawScope.F(strokes.value, androidx.compose.ui.graphics.Color.Black)
            }
        }
        // Drawn on every pass, even with no drag, so brush must never be null here.
        bh.b1_2.n(drawScope, brush.value as Path, androidx.compose.ui.graphics.Color.Black, Stroke(3f), 52)
        drawScope.F(strokes.value, androidx.compose.ui.graphics.Color.Black)
    }
}
