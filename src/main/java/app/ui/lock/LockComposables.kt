/*
 * Defines label lambdas for the lock screen's cancel, edit-code and lock buttons. Each is a
 * RowScope block that renders one localized string, so it can be passed as a Material button's
 * content slot.
 */
package app.ui.lock

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

internal val lockCancelButton: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.cancel))
}

internal val editCodeButton: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.lock_screen_edit_code_button_label))
}

internal val lockButton: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.lock_screen_lock_button_label))
}
