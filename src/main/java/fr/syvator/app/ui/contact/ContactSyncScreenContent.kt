/*
 * Lays out the contact sync screen as a Material 3 scaffold, with the sync screen as top bar, a
 * snackbar host and the permission banner as body, which receives the scaffold padding.
 */
package fr.syvator.app.ui.contact

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ui2.PlSnackbarEvent

@Composable
internal fun ContactSyncScreenContent(
    activity: ContactSyncActivity,
    snackbarState: State<PlSnackbarEvent?>,
    contentState: State<ContactSyncViewModel.State>,
) {
    Scaffold(
        topBar = { ContactSyncScreen(activity) },
        snackbarHost = { SnackbarEventContent(activity, snackbarState) },
    ) { paddingValues ->
        SyncBannerContent(activity, contentState, paddingValues)
    }
}
