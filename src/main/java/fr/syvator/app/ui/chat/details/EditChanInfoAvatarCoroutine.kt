package fr.syvator.app.ui.chat.details

import androidx.compose.runtime.State
import app.ui.attachment.AttachmentPickerFragment as AttachmentPickerBottomSheet

class EditChanInfoAvatarCoroutine(private val fragment: EditChanInfoFragment, private val avatarPickRequested: State<Boolean>) {
    fun run() {
        // Does nothing unless a pick was requested and the fragment is still attached to an
        // activity.
        if (avatarPickRequested.value) {
            val activity = fragment.activity
            if (activity != null) {
                val sheet = AttachmentPickerBottomSheet.Builder.NONE.build()
                sheet.show(activity.supportFragmentManager, sheet.toString())
                // Both a captured photo and a picked document become the avatar to upload
                sheet.onPhotoCaptured = fragment.viewModel::onAvatarPicked
                sheet.onDocumentPicked = fragment.viewModel::onAvatarPicked
                // The request is answered: a later one opens the sheet again.
                fragment.viewModel.patientSwitchFlow.value = false
                // Submitting is reset once the sheet is shown, before any avatar is chosen.
                fragment.viewModel.isSubmitting.value = false
            }
        }
    }
}
