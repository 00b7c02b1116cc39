package app.ui.callbacks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

/**
 * Shows the prescription_summary_share_button_label text.
 */
val ShareButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.prescription_summary_share_button_label))
}
