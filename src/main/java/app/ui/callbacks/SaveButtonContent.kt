package app.ui.callbacks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

/**
 * Shows the prescription_form_save label.
 */
val SaveButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.prescription_form_save))
}
