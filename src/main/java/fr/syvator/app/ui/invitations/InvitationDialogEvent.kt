/*
 * Closed set of events the invitation dialog can emit; two of them carry data, the bottom-sheet
 * payload or the search source.
 */
package fr.syvator.app.ui.invitations

import fr.syvator.app.ui.search.SearchSource

internal sealed class InvitationDialogEvent{
    data object CheckPermission: InvitationDialogEvent()
    data object Dismiss: InvitationDialogEvent()
    data class BottomDialog(val payload: InvitationBottomSheetPayload):InvitationDialogEvent()
    data class SearchActivity(val type: SearchSource<*>):InvitationDialogEvent()
}
