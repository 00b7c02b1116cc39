/*
 * Opens an attachment picker when the activity's isBusy flag becomes true, sends a captured photo
 * or picked document to the view model's avatar handler, and then clears the flag.
 */
package fr.syvator.app.ui.chan.fennetix

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.ui.attachment.AttachmentPickerFragment

@Composable
internal fun AvatarPickerEffect(
    activity: FenneTixActivity,
    avatarSource: AppCompatActivity?
) {
    // The effect is keyed on the flag, so it restarts on each change and only acts on true.
    LaunchedEffect(activity.isBusy.value) {
        if (activity.isBusy.value) {
            avatarSource?.let {
                val picker = AttachmentPickerFragment.Builder.NONE.build()
                picker.show(
                    it.supportFragmentManager,
                    picker.toString()
                )
                picker.onPhotoCaptured = activity.viewModel::onAvatarSelected
                picker.onDocumentPicked = activity.viewModel::onAvatarSelected
                // The flag is cleared only inside let, so with a null avatarSource it stays true
                // and no picker opens.
                activity.isBusy.value = false
            }
        }
    }
}
