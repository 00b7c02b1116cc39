package app.team.directory

import app.support.MultiActionFunction0
import android.graphics.PointF
import androidx.compose.ui.platform.ComposeView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Updater
import androidx.compose.runtime.remember
import fr.syvator.app.R
import theme.LocalSpacing
import theme.Spacing
import app.chan.form.ComposeUtils
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

/**
 * Body of the signature panel: the drawing view, a hint text, then a row with clear and save
 * buttons. The four leading properties feed the remembered view factory; all seven go into it.
 */
public class SignatureContent(
    val composeView: ComposeView,
    val penState: androidx.compose.runtime.MutableState<androidx.compose.ui.graphics.Path?>,
    val viewModel: ProfessionalInformationDialog,
    val drawingState: androidx.compose.runtime.State<List<androidx.compose.ui.geometry.Offset>>,
    val enabledState: androidx.compose.runtime.MutableState<Boolean>,
    val pointState: androidx.compose.runtime.MutableState<PointF?>,
    val sizeState: androidx.compose.runtime.MutableState<androidx.compose.ui.geometry.Offset?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val modifier = androidx.compose.ui.Modifier
        val spacing = LocalSpacing.current
        val paddedModifier = modifier.fillMaxWidth(1.0f).padding(spacing.smallPadding)
        // Outer layout node holding the drawing view, the hint text and the button row
        androidx.compose.foundation.layout.Column(paddedModifier, androidx.compose.foundation.layout.Arrangement.Center, androidx.compose.ui.Alignment.Companion.Start) {
            // Remembered factory of the drawing view
            val composeView = this@SignatureContent.composeView
            // The factory is rebuilt when composeView, penState, viewModel or drawingState
            // changes; otherwise the remembered one is reused.
            val factory = remember(composeView, penState, viewModel, drawingState) {
                ComposeViewFactory(
                    composeView, penState, viewModel, drawingState, enabledState, pointState, sizeState
                )
            }
            androidx.compose.ui.viewinterop.AndroidView(factory)
            HorizontalDivider()
            androidx.compose.foundation.layout.Spacer(
                modifier.height(spacing.smallPadding)
            )
            // Hint text between two spacers, both sized from the same smallPadding read of
            // LocalSpacing.
            Text(
                ComposeUtils.getString2(R.string.team_settings_professional_information_signature_draw_info),
                style = MaterialTheme.typography.bodyMedium
            )
            androidx.compose.foundation.layout.Spacer(
                modifier.height(spacing.smallPadding)
            )

            // Button row
            val rowModifier = modifier.fillMaxWidth(1.0f)
            androidx.compose.foundation.layout.Row(rowModifier, androidx.compose.foundation.layout.Arrangement.End, androidx.compose.ui.Alignment.Companion.Top) {
                // Only the clear button receives these colours; the save button keeps the
                // default ones.
                val buttonColors = androidx.compose.material3.ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error)
                // The clear button closes the dialog without saving.
                val clearAction = remember(viewModel) { { viewModel.dismiss() } }
                androidx.compose.material3.Button(clearAction, colors = buttonColors, content = DialogButtonLambdas.cancelButtonLambda)
                androidx.compose.foundation.layout.Spacer(modifier.width(spacing.smallPadding))
                // Keyed on both viewModel and composeView because the save action captures both;
                // the clear callback captures only viewModel.
                val saveAction = remember(viewModel, composeView) { MultiActionFunction0(3, viewModel, composeView) }
                androidx.compose.material3.Button(saveAction, content = DialogButtonLambdas.sendButtonLambda)
            }
        }
    }
}
