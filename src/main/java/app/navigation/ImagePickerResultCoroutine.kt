package app.navigation

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

/**
 * Launched in the form's scope when the image picker returns: hands the picked image's uri to
 * the callback. The completion slot is the one the launch site passes (null), as in the other
 * launched blocks of the app (OnAndroidBackClickCoroutine).
 */
class ImagePickerResultCoroutine(
    private val callback: (Any?) -> Unit,
    private val uri: Uri,
    completion: kotlin.coroutines.Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback(uri)
    }
}
