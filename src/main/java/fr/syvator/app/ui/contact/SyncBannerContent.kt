/*
 * Renders the contact sync permission screen from the sync view-model state and routes its sync
 * and reject buttons to the activity's sync and reject extensions.
 */
package fr.syvator.app.ui.contact

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.contact.ContactSyncPermissionScreen

@Composable
internal fun SyncBannerContent(
    activity: ContactSyncActivity,
    contentState: State<ContactSyncViewModel.State>,
    paddingValues: PaddingValues,
) {
    ContactSyncPermissionScreen(
        loading = contentState.value.loading,
        showRejectButton = !contentState.value.hideRejectButton,
        onSync = { activity.sync() },
        onReject = { activity.reject() },
        modifier = Modifier.fillMaxSize().padding(paddingValues),
    )
}
