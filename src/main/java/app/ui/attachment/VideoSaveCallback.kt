/*
 * Handles a video capture result: a successful save with a known camera uri goes to onMediaPicked
 * and closes the picker, and otherwise the file is deleted and the uri cleared.
 */
package app.ui.attachment

import app.util.ResultCallback

class VideoSaveCallback(
    private val owner: AttachmentPickerFragment
) : ResultCallback {

    override fun onResult(value: Any) {
        val saved = value as Boolean
        val uri = owner.getViewModel().cameraUri
        if (saved && uri != null) {
            owner.onMediaPicked?.invoke(uri)
            owner.finish()
        } else {
            val vm = owner.getViewModel()
            vm.cameraUri?.let { vm.fileManager.delete(it) }
            vm.cameraUri = null
        }
    }
}
