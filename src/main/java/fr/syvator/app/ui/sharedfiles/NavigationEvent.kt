/*
 * Navigation requests as a sealed set; only OpenInvitationActivity carries data, the share's key,
 * and watchDetails emits PopFragment for archived shares.
 */
package fr.syvator.app.ui.sharedfiles

import fr.syvator.app.store.TeamStoreKey

sealed class NavigationEvent {
    data object PopFragment : NavigationEvent()
    data object OpenArchiveConfirmationDialog : NavigationEvent()
    data class OpenInvitationActivity(val key : TeamStoreKey) : NavigationEvent()
}
