/*
 * Provides ready-made RowScope content lambdas for auth buttons. Each looks up one string resource
 * through getString2 during composition and renders it with AppText. They share no state, so each
 * can fill any RowScope content slot.
 */
package app.ui.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.chan.form.ComposeUtils.getString2
import app.ui.text.AppText
import fr.syvator.app.R

object AuthButtons {

    val noDeviceAccessButton: @Composable RowScope.() -> Unit = {
        val text = getString2(R.string.auth_double_auth_no_device_access)

        AppText(text = text)
    }

    val forgotPasswordButton: @Composable RowScope.() -> Unit = {
        val text = getString2(R.string.forgot_your_password)

        AppText(text = text)
    }

    val cancelButton: @Composable RowScope.() -> Unit = {
        val text = getString2(R.string.cancel)

        AppText(text = text)
    }

    /**
     * This label is upper-cased after lookup; it is the only label here changed that way.
     */
    val connectButton: @Composable RowScope.() -> Unit = {
        val label = getString2(R.string.auth_to_connect)
            .uppercase()

        AppText(label)
    }

    val setPasswordButton: @Composable RowScope.() -> Unit = {
        val text = getString2(R.string.set_a_password)

        AppText(text)
    }

    val nextButton: @Composable RowScope.() -> Unit = {
        val text = getString2(R.string.next)

        AppText(text)
    }
}
