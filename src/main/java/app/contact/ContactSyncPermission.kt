package app.contact

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The contact sync's permission screen as SyncBannerContent calls it:
 * [ContactSyncContent] (its first flag disables the sync button, as [loading] does; [showRejectButton] shows the
 * button that declines).
 */
@Composable
fun ContactSyncPermissionScreen(
    loading: Boolean,
    showRejectButton: Boolean,
    onSync: () -> Unit,
    onReject: () -> Unit,
    modifier: Modifier = Modifier,
) = ContactSyncContent(loading, showRejectButton, onSync, onReject, modifier)
