/*
 * Reusable RowScope button bodies, each a single Text labelled from a string resource via
 * ComposeUtils.getString2: one for retry, one for continuing to the app.
 */
package fr.syvator.app.ui.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.chan.form.ComposeUtils
import fr.syvator.app.R

object AuthComposables {
    val RetryButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = ComposeUtils.getString2(R.string.retry))
    }

    val ContinueButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = ComposeUtils.getString2(R.string.button_continue_to_app_label)
        )
    }
}
