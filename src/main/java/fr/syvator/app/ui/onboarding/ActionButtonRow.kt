package fr.syvator.app.ui.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

/**
 * Top bar of the onboarding: shortcuts to the contact sync and to the notification settings,
 * shown only while the current step does not block the user.
 */
@Composable
internal fun ActionButtonRow(
    modifier: Modifier,
    visible: Boolean,
    onSyncContacts: () -> Unit,
    onNotificationSettings: () -> Unit,
) {
    if (!visible) return
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
        TextButton(onClick = onSyncContacts) {
            Text(stringResource(R.string.on_boarding_contact_sync_step_permission_button_title))
        }
        TextButton(onClick = onNotificationSettings) {
            Text(stringResource(R.string.on_boarding_notification_step_notification_permission_button_title))
        }
    }
}
