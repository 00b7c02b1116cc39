/*
 * Messages the creation screen passes to its view model's process method: lifecycle pause and
 * resume, an attachment Uri to upload, a user slug to assign, and a share choice.
 */
package fr.syvator.app.ui.videoconferencing.creation

import android.net.Uri
import fr.syvator.app.ui.videoconferencing.share.ShareTarget

sealed interface CreationIntent {
    data object OnLifecyclePause : CreationIntent
    data object OnLifecycleResume : CreationIntent
    data class UploadExternalAttachment(val mediaUri: Uri) : CreationIntent
    data class SetAssignedUser(val user: String) : CreationIntent
    data class HandleShareResult(val result: ShareTarget) : CreationIntent
}
