/*
 * Hands the PIN sheet its cancel, reset and lock button contents as RowScope composables; each
 * getter returns the same top-level lambda on every read.
 */
package app.ui.lock

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** The PIN sheet's button labels, one instance each. */
object PinCodeModalComposables {

    val cancelButtonContent: @Composable RowScope.() -> Unit
        get() = lockCancelButton

    val resetButtonContent: @Composable RowScope.() -> Unit
        get() = editCodeButton

    val lockButtonContent: @Composable RowScope.() -> Unit
        get() = lockButton
}
