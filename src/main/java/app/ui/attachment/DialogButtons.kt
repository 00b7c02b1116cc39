/*
 * Holds two fixed composable lambdas that render the localized OK and Cancel labels inside a
 * RowScope, for use wherever a dialog button's content slot is expected.
 */
package app.ui.attachment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

/**
 * Contents of the dialog's text buttons.
 */
internal object DialogButtons {
    val okButton: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.ok),
        )
    }

    val cancelButton: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.cancel),
        )
    }
}
