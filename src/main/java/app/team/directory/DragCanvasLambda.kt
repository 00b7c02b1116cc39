/*
 * Composes a white drawing canvas. The same state holders for the path, drag flag, touch point,
 * drag offset and stroke points go to both a touch handler and the draw callback, so both work on
 * one set of values.
 */
package app.team.directory

import android.graphics.PointF
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.ExperimentalComposeUiApi

class DragCanvasLambda(
    val brush: androidx.compose.runtime.MutableState<Path?>,
    val strokes: androidx.compose.runtime.State<List<Offset>>,
    val isDragging: androidx.compose.runtime.MutableState<Boolean>,
    val touchPoint: androidx.compose.runtime.MutableState<PointF?>,
    val dragOffset: androidx.compose.runtime.MutableState<Offset?>,
    val viewModel: ProfessionalInformationDialog
) : @Composable () -> Unit {

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    override fun invoke() {
        // 1.7777778 is 16/9, so the canvas height follows from its width.
        val modifier = Modifier.aspectRatio(1.7777778f).background(androidx.compose.ui.graphics.Color.White, androidx.compose.ui.graphics.RectangleShape)
        // Keyed only on brush, so the handler is rebuilt only when the brush holder changes;
        // otherwise the first instance and the holders it captured stay in use.
        val touchListener = remember(brush) { TouchEventHandler(isDragging, brush, touchPoint, dragOffset) }

        Canvas(modifier = modifier.pointerInteropFilter(onTouchEvent = touchListener),
            onDraw = remember(brush, viewModel, strokes) {
                DrawOverlayLambda(dragOffset, brush, isDragging, touchPoint, strokes, viewModel)
            }
        )
    }
}
