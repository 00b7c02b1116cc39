package tracking

/** What the app reports to its usage tracking; [name] is the event's name in the log. */
sealed class TrackingEvent(val name: String) {
    /** An invitation went out from the invitation form (created or reactivated). */
    data object InvitationSubmitted : TrackingEvent("invitation_submitted")
}
