/*
 * Holds two composable lambdas, each drawing a LabelText from the same minutes string resource,
 * ready to be passed as label slots of form fields.
 */
package app.hilt

import androidx.compose.runtime.Composable
import app.chan.form.ComposeUtils.getString
import fr.syvator.app.R

object CreationFormComposables {

    val minutesLabel: @Composable () -> Unit = @Composable {
        LabelText(
            label = getString(R.string.video_conferencing_creation_form_minutes_trailing_label)
        )
    }

    val minutesTrailingLabel: @Composable () -> Unit = @Composable {
        LabelText(
            label = getString(R.string.video_conferencing_creation_form_minutes_trailing_label)
        )
    }
}
