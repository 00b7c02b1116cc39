/*
 * Provides the forgot-PIN label as a RowScope composable lambda, matching the content slot that
 * Material 3 buttons take.
 */
package app.ui.lock

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

internal val ForgotPinButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.unlock_session_fragment_forgot_pin_code_button_label)
    )
}
