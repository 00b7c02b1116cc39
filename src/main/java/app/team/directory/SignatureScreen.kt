/*
 * Wraps the signature dialog content in a Material Surface that fills the width and takes its
 * content's height.
 */
package app.team.directory

import android.graphics.PointF
import androidx.compose.ui.platform.ComposeView
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight

public class SignatureScreen(
    val composeView: ComposeView,
    val penState: androidx.compose.runtime.MutableState<androidx.compose.ui.graphics.Path?>,
    val viewModel: ProfessionalInformationDialog,
    val drawingState: androidx.compose.runtime.State<List<androidx.compose.ui.geometry.Offset>>,
    val enabledState: androidx.compose.runtime.MutableState<Boolean>,
    val pointState: androidx.compose.runtime.MutableState<PointF?>,
    val sizeState: androidx.compose.runtime.MutableState<androidx.compose.ui.geometry.Offset?>,
) : @Composable () -> Unit {
    /**
     * Builds a new SignatureContent from all seven inputs on each run, inside a full-width
     * surface.
     */
    @Composable
    override fun invoke() {
        val modifier = androidx.compose.ui.Modifier.wrapContentHeight().fillMaxWidth(1.0f)
        androidx.compose.material3.Surface(modifier) {
            // The same state references are passed through, so SignatureContent's remember keys
            // match across recompositions and its view factory is reused while this screen's
            // fields stay the same.
            SignatureContent(composeView, penState, viewModel, drawingState, enabledState, pointState, sizeState).invoke()
        }
    }
}
