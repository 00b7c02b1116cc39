package app.team.directory

import android.graphics.PointF
import androidx.compose.ui.platform.ComposeView
import androidx.compose.material3.SurfaceKt

public class SignatureScreen(
    val composeView: ComposeView,
    val penState: androidx.compose.runtime.MutableState<*>,
    val viewModel: ViewModel2,
    val drawingState: androidx.compose.runtime.MutableState<*>,
    val enabledState: androidx.compose.runtime.MutableState<Boolean>,
    val pointState: androidx.compose.runtime.MutableState<PointF>,
    val sizeState: androidx.compose.runtime.MutableState<androidx.compose.ui.geometry.Offset>,
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    /**
     * Builds a new SignatureContent from all seven inputs on each run. It is passed through
     * androidx.compose.runtime.internal.rememberComposableLambda under the fixed key -661870656.
     */
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        if (changed and 3 == 2 && composer.v()) {
            composer.x()
        } else {
            val modifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(
                androidx.compose.foundation.layout.SizeKt.s(androidx.compose.ui.Modifier.Companion),
                1.0f,
            )
            androidx.compose.material3.Surface(
                modifier, null, 0L, 0L, 0.0f, 0.0f, null,
                androidx.compose.runtime.internal.rememberComposableLambda(
                    -661870656,
                    SignatureContent(composeView, penState, viewModel, drawingState, enabledState, pointState, sizeState),
                    composer,
                ),
                composer, 12582918, 126,
            )
        }
    }
}
