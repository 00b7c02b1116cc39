/*
 * Builds a suspend handler that sends each NavigationEvent to one of two callbacks and ignores the
 * CoroutineScope argument it receives.
 */
package fr.syvator.app.ui.sharedfiles

import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.sharedfiles.NavigationEvent.OpenArchiveConfirmationDialog
import fr.syvator.app.ui.sharedfiles.NavigationEvent.OpenInvitationActivity
import fr.syvator.app.ui.sharedfiles.NavigationEvent.PopFragment
import kotlinx.coroutines.CoroutineScope

// Reacts to the navigation events emitted after the creation form
internal fun SharedFilesAfterFormCoroutine(
    onBack: () -> Unit,
    onOpenInvitation: (initialKey: TeamStoreKey) -> Unit,
): suspend (CoroutineScope, NavigationEvent) -> Unit = { _, navigationEvent ->
    when (navigationEvent) {
        // PopFragment calls onBack, and OpenInvitationActivity passes its TeamStoreKey to
        // onOpenInvitation.
        PopFragment -> onBack()
        is OpenInvitationActivity -> onOpenInvitation(navigationEvent.key)
        // OpenArchiveConfirmationDialog is matched, but this handler does nothing for it.
        OpenArchiveConfirmationDialog -> {}
    }
}
