/*
 * Builds the expandable details body of one session as a lambda with an AnimatedVisibilityScope
 * receiver, so it fits where Compose expects animated content. It stacks optional chips, then
 * label/value pairs. For non-current sessions it adds a revoke button whose click sends
 * OnRevokeClicked with the session id through the supplied callback.
 */
package accountdevice

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.form.pager.TextComposables
import fr.syvator.app.R
import fr.syvator.app.domain.entities.SessionFormatted
import app.chan.form.ComposeUtils

/**
 * Not composable itself: each call only captures session, callback and enabled, and nothing is
 * drawn until the returned lambda runs inside a composition.
 */
fun SessionDetails(
    session: SessionFormatted,
    onRevokeClick: (DevicesAction) -> Unit,
    enabled: Boolean
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(space = 4.dp)
    ) {
        //<editor-fold desc="Chips">
        if (session.fcm)
            // This chip appears only when the session's fcm flag is true.
            TextComposables.labelText(
                text = ComposeUtils.t(R.string.account_device_fcm)
            )
        // Both checks are independent, so a session can show both chips at once.
        if (session.isCurrent)
            TextComposables.labelText(
                text = ComposeUtils.t(R.string.account_device_current_device)
            )
        //</editor-fold>
        //<editor-fold desc="Values">
        SecondaryText(value = ComposeUtils.t(R.string.account_device_name_label))
        Text(text = session.name)
        SecondaryText(
            value = ComposeUtils.t(R.string.account_device_platform_label)
        )
        Text(text = session.platform)
        SecondaryText(
            value = ComposeUtils.t(R.string.account_device_os_label)
        )
        // os may be null, in which case the localized not-available text is shown instead.
        Text(
            text = session.os
                ?: ComposeUtils.t(R.string.account_session_value_not_available)
        )
        SecondaryText(
            value = ComposeUtils.t(R.string.account_device_created_label)
        )
        Text(text = session.createdFormatted)
        SecondaryText(
            value = ComposeUtils.t(R.string.account_device_last_use_label)
        )
        Text(text = session.lastUseFormatted)
        SecondaryText(
            value = ComposeUtils.t(R.string.account_device_app_name_label)
        )
        Text(text = session.applicationName)
        SecondaryText(
            value = ComposeUtils.t(R.string.account_device_connection_method_label)
        )
        Text(text = session.connectionMethod)
        //</editor-fold>
        //<editor-fold desc="Button revoke">
        if (!session.isCurrent) {
            // Only non-current sessions reach this block, so the device in use gets no revoke
            // button; with the Column's 4dp spacing the gap above the button is 4 + 12 + 4 = 20dp.
            Spacer(modifier = Modifier.height(12.dp))
            // When enabled is false, clicks do nothing; align(End) comes from the Column scope and
            // moves the button to the trailing edge.
            Button(
                enabled = enabled,
                onClick = {
                    onRevokeClick(
                        DevicesAction.OnRevokeClicked(key = session.id)
                    )
                },
                modifier = Modifier.align(Alignment.End),
                content = { Text(ComposeUtils.t(R.string.account_session_revoke)) }
            )
        }
        //</editor-fold>
    }
}
