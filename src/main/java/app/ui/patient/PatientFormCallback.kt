/*
 * Routes two kinds of input into the same callback. Kind 0 turns a non-null Uri into a
 * FileSelected command and returns Unit, and only logs when the Uri is null.
 */
package app.ui.patient

import android.net.Uri
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import app.hilt.CreationNavigationCallback
import fr.syvator.app.ui.patient.PatientCommand
import fr.syvator.app.ui.videoconferencing.creation.CreationIntent
import timber.log.Timber

// kind 0 handles the Uri of a picked file; any other kind runs as a LifecycleResumeEffect block
class PatientFormCallback(val kind: Int, val callback: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val uri = value as Uri?
            if (uri != null) {
                callback(PatientCommand.FileSelected(uri))
            } else {
                Timber.d("No file selected")
            }
            Unit
        }
        else -> {
            // Any other value throws ClassCastException here. The resume intent reaches the
            // callback before the returned CreationNavigationCallback is built from the same scope
            // and callback.
            val scope = value as LifecycleResumePauseEffectScope
            callback(CreationIntent.OnLifecycleResume)
            CreationNavigationCallback(scope, callback)
        }
    }
}
