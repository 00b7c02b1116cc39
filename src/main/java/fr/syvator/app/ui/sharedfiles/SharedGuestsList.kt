package fr.syvator.app.ui.sharedfiles

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import app.ui.sharedfiles.SharedFilesLazyListBuilder
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel.SharedFilesTaggedGuest

/**
 * The guests tab of the shared files screen (SharedFilesScreen): an invite button while the user may edit the share,
 * then the guests' rows as SharedFilesLazyListBuilder draws them; its first callback, here
 * [onRefresh], runs after a guest's code is copied, and a removed guest goes to [onRemoveGuest] by its index.
 */
@Composable
fun SharedGuestsList(
    modifier: Modifier,
    guests: List<SharedFilesTaggedGuest>,
    canEdit: Boolean,
    isEditEnabled: Boolean,
    onInviteClick: () -> Unit,
    onRefresh: () -> Unit,
    onRemoveGuest: (Int) -> Unit,
) {
    val clipboardManager = LocalClipboardManager.current
    LazyColumn(modifier = modifier) {
        if (canEdit) {
            item {
                IconButton(onClick = onInviteClick) {
                    Icon(Icons.Default.PersonAdd, contentDescription = null)
                }
            }
        }
        SharedFilesLazyListBuilder(
            onRefresh = onRefresh,
            onItemClick = onRemoveGuest,
            data = guests,
            clipboardManager = clipboardManager,
            isLoading = canEdit,
            showActions = isEditEnabled,
        ).invoke(this)
    }
}
