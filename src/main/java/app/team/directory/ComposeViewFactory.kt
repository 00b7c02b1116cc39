/*
 * Builds the view for a drag-drawing canvas. When invoked with a Context, it sets the stored
 * ComposeView's content to a DragCanvasLambda bound to the shared path, stroke, press, tap and
 * hover states, then returns that same view instance.
 */
package app.team.directory

import android.content.Context
import android.graphics.PointF
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.geometry.Offset

class ComposeViewFactory(
    val composeView: ComposeView,
    val brush: MutableState<androidx.compose.ui.graphics.Path?>,
    val viewModel: ProfessionalInformationDialog,
    val strokes: androidx.compose.runtime.State<List<Offset>>,
    val isPressed: MutableState<Boolean>,
    val tap: MutableState<PointF?>,
    val hover: MutableState<Offset?>,
) : (Context) -> ComposeView {
    override fun invoke(context: Context): ComposeView {
        composeView.setContent {
            // DragCanvasLambda is constructed and then called at once with (), so its invoke does
            // the composing inside setContent.
            DragCanvasLambda(
                brush = brush,
                strokes = strokes,
                isDragging = isPressed,
                touchPoint = tap,
                dragOffset = hover,
                viewModel = viewModel
            )()
        }
        return composeView
    }
}
