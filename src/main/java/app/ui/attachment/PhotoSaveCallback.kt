/*
 * Two unrelated callbacks share one owner. onResult treats owner as the picker fragment and
 * handles the outcome of a photo capture. onCleanup treats owner as a messaging instance and value
 * as an action object. Each method casts on use, so the owner must match the method that is
 * called.
 */
package app.ui.attachment

import app.util.CleanupCallback
import app.util.ResultCallback
import com.google.firebase.messaging.FirebaseMessaging
import je.z0_2

// Shared callback class: what owner holds depends on which interface is used.
class PhotoSaveCallback(
    private val owner: Any
) : ResultCallback, CleanupCallback {

    override fun onResult(value: Any) {
        val saved = value as Boolean
        val fragment = owner as AttachmentPickerFragment
        val uri = fragment.getViewModel().cameraUri
        // Only a successful save with a known uri is handed on, and the picker then closes.
        // Otherwise any file at cameraUri is deleted and the uri is cleared, so a failed capture
        // leaves no file behind.
        if (saved && uri != null) {
            fragment.onPhotoCaptured?.invoke(uri)
            fragment.finish()
        } else {
            val vm = fragment.getViewModel()
            vm.cameraUri?.let { vm.fileManager.delete(it) }
            vm.cameraUri = null
        }
    }

    override fun onCleanup(value: Any) {
        val messaging = owner as FirebaseMessaging
        val saveAction = value as z0_2
        if (messaging.f.b() && saveAction.h.a() != null &&
            !synchronized(saveAction) { saveAction.g }
        ) {
            saveAction.h(0L)
        }
    }
}
