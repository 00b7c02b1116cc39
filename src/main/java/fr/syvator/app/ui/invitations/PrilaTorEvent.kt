package fr.syvator.app.ui.invitations

/** One-off requests of PrilaTorViewModel to its screen. */
sealed class PrilaTorEvent {
    /** The invite menu item: ask for the contacts permission. */
    data object CheckPermission : PrilaTorEvent()

    /** Open the chan search to add chans to the invitation. */
    data object OpenChanSearch : PrilaTorEvent()

    /** The flow is over: leave the screen. */
    data object Dismiss : PrilaTorEvent()

    /** The invited account's invitation went out again (ReactivateInvitationNextCoroutine): leave the screen. */
    data object ReactivationDone : PrilaTorEvent()
}
