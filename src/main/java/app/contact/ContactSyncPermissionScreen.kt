package app.contact

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R

/**
 * Asks for the phone's contacts: why, a sync button (a progress indicator while [loading]) and,
 * when [showRejectButton], a button that declines.
 */
@Composable
fun ContactSyncPermissionScreen(
    loading: Boolean,
    showRejectButton: Boolean,
    onSync: () -> Unit,
    onReject: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.contact_sync_screen_permission_required_description))
        if (loading) {
            CircularProgressIndicator()
        } else {
            Button(onSync, Modifier.fillMaxWidth()) { Text(stringResource(R.string.contact_sync_screen_sync_button)) }
        }
        if (showRejectButton) {
            TextButton(onReject, Modifier.fillMaxWidth(), enabled = !loading) {
                Text(stringResource(R.string.contact_sync_screen_reject_button_label))
            }
        }
    }
}
