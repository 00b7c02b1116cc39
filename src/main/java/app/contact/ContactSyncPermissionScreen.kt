/*
 * Shows the contact sync card and picks its main button from the READ_CONTACTS permission state.
 * Once the permission is granted it shows a sync button; before that it shows an explanation and a
 * button that asks for the permission. After the user answers, the permission state changes and
 * the card recomposes into the matching branch. A red reject button can be added below either
 * branch.
 */
package app.contact

import android.Manifest
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import fr.syvator.app.R
import app.chan.form.ComposeUtils
import app.form.pager.LocalExtraColors
import app.form.pager.highlightedText

/**
 * rememberPermissionState belongs to the accompanist API marked experimental, hence the opt-in.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ContactSyncContent(
    enabled: Boolean,
    showReject: Boolean,
    sync: () -> Unit,
    reject: () -> Unit,
    modifier: Modifier
) {
    // Remembered across recompositions, and updated after a permission request returns.
    val readContactsPermissionState =
        rememberPermissionState(Manifest.permission.READ_CONTACTS)

    // Item spacing and outer padding both use the same defaultPadding value.
    Column(
        modifier
            .fillMaxWidth()
            .padding(LocalExtraColors.current.defaultPadding),
        verticalArrangement = Arrangement.spacedBy(LocalExtraColors.current.defaultPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(ComposeUtils.getString(R.string.contact_sync_description))
        // Denied is matched with is because it carries data (shouldShowRationale), while Granted
        // is a single object.
        when (readContactsPermissionState.status) {
            // If the Read Contacts permission is granted, show the sync button
            PermissionStatus.Granted -> {
                // The button is active only while enabled is false; a true value disables it.
                Button(
                    onClick = sync,
                    enabled = !enabled,
                    content = ContactSyncButtonComposables.syncButtonLambda
                )
            }

            is PermissionStatus.Denied -> {
                // Permission not granted yet: explain why it is needed and offer to request it
                highlightedText(
                    stringResource(R.string.contact_sync_screen_permission_required_description)
                )
                // The request result updates readContactsPermissionState, so a grant redraws the
                // card with the sync button.
                Button(
                    onClick = { readContactsPermissionState.launchPermissionRequest() },
                    content = ContactSyncButtonComposables.grantPermissionLambda
                )
            }
        }
        // Rendered in either permission state whenever showReject is true.
        if (showReject)
            TextButton(
                onClick = reject,
                colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error),
                content = ContactSyncButtonComposables.rejectButtonLambda
            )
    }

}
