/*
 * Opens an attachment picker when the fragment's submitting flag is set, and passes camera or
 * document results to onResult wrapped as picture events.
 */
package fr.syvator.app.ui.chat.module.minedex

import app.ui.attachment.AttachmentPickerFragment

class MineDexAddEntryDialogAction(
	private val fragment: MineDexAddEntryFragment,
  private val onResult: (MineDexPictureEvent) -> Unit
) {
	operator fun invoke() {
		if (fragment.submitting.value) {
			// Take a picture
			fragment.activity?.let {
				AttachmentPickerFragment.Builder.NONE.build().apply {
					showAllowingStateLoss(it.supportFragmentManager, toString())
					onPhotoCaptured = { result -> onResult(MineDexPictureEvent.CameraPickResult(result)) }
					onDocumentPicked = { result -> onResult(MineDexPictureEvent.DocPickResult(result)) }
				}
				// The flag is cleared only when an activity is found, so a detached fragment
				// leaves it set for a later call.
				fragment.submitting.value = false
			}
		}
	}
}
