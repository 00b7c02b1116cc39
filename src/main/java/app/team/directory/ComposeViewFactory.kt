package app.team.directory

import android.content.Context
import android.graphics.PointF
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.geometry.Offset

class ComposeViewFactory(
    val composeView: ComposeView,
    val isPressed: MutableState<Boolean>,
    val viewModel: ProfessionalInformationDialog,
    val tap: MutableState<PointF?>,
    val state: MutableState<androidx.compose.ui.graphics.Path?>,
    val hover: MutableState<Offset?>,
    val longPress: MutableState<Offset?>,
) : (Context) -> ComposeView {
    /**
     * The context argument is unused; the view held by this factory is configured and returned.
     */
    override fun invoke(context: Context): ComposeView {
        // Each call replaces the content of the same composeView, so repeated calls never stack
        // compositions.
        composeView.setContent {
            DragCanvasLambda(
                isPressed = isPressed,
                ripple = state,
                taps = tap,
                hover = hover,
                longPress = longPress,
                viewModel = viewModel
            )
        }
        return composeView
    }
}
