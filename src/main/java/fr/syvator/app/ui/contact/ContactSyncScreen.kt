/*
 * Draws a Material 3 top app bar whose title and navigation-icon content come from the shared
 * lambdas in ContactSyncComposables, and sends the icon's click to a PhoneSyncAction built for the
 * activity.
 */
package fr.syvator.app.ui.contact

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.contact.ContactSyncComposables
import app.forms2.PhoneSyncAction

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContactSyncScreen(activity: ContactSyncActivity) {
    TopAppBar(
        title = ContactSyncComposables.syncLabelLambda,
        navigationIcon = {
            IconButton(
                onClick = remember(activity) { PhoneSyncAction(2, activity) }::invoke,
                content = ContactSyncComposables.closeWindowLambda,
            )
        },
    )
}
