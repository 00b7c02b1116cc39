package app.team.directory

import android.graphics.PointF
import androidx.compose.ui.platform.ComposeView
import z0.yf_2

public class SignatureScreen(
    val composeView: ComposeView,
    val penState: c1.p1_2<*>,
    val viewModel: ViewModel2,
    val drawingState: c1.p1_2<*>,
    val enabledState: c1.p1_2<Boolean>,
    val pointState: c1.p1_2<PointF>,
    val sizeState: c1.p1_2<u1.c_2>,
) : Function2<c1.k_2, Int, Unit> {
    /**
     * Builds a new SignatureContent from all seven inputs on each run. It is passed through
     * k1.b_2.b under the fixed key -661870656.
     */
    override fun invoke(composer: c1.k_2, changed: Int) {
        if (changed and 3 == 2 && composer.v()) {
            composer.x()
        } else {
            val modifier = androidx.compose.foundation.layout.g_2.d(
                androidx.compose.foundation.layout.g_2.s(androidx.compose.ui.d_2.a_2.m),
                1.0f,
            )
            yf_2.a(
                modifier, null, 0L, 0L, 0.0f, 0.0f, null,
                k1.b_2.b(
                    -661870656,
                    SignatureContent(composeView, penState, viewModel, drawingState, enabledState, pointState, sizeState),
                    composer,
                ),
                composer, 12582918, 126,
            )
        }
    }
}
