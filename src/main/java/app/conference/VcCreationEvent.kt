/*
 * Video-conference creation events: deleting a recurrence by slug, or a snackbar event with an
 * optional string.
 */
package app.conference

sealed interface VcCreationEvent {
    data class DeleteRecurrence(val slug: String) : VcCreationEvent
    data class AddSnackbarEvent(val event: String? = null) : VcCreationEvent
}
