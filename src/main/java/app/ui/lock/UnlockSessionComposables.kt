/*
 * Exposes the module-internal unlock-screen lambdas through a public object, so code outside this
 * module can reach them.
 */
package app.ui.lock

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object UnlockSessionComposables {

    val forgotPinButtonContent: @Composable RowScope.() -> Unit
        get() = ForgotPinButtonContent

    val fingerprintIconContent: @Composable () -> Unit
        get() = FingerprintIconContent

}
