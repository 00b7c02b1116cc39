package app.conference

/** What the video conferencing home screen asks of its view model. */
sealed interface VideoConferencingHomeAction {
    /** A tab was clicked. */
    data class SelectTab(val tab: VideoConferenceTab) : VideoConferencingHomeAction

    /** A recurrence's remove button was tapped (RecurrenceItem). */
    data class DeleteRecurrence(val recurrence: String) : VideoConferencingHomeAction
}
