package photocapture

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The attachment picker's photo-captured handler (app.navigation.ChatUtils.setupAttachmentPicker):
 * the captured photo's uri goes to [send] in a coroutine of [scope].
 */
class CapturedPhotoHandler(
    private val scope: CoroutineScope,
    private val send: (Uri) -> Unit,
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        scope.launch { send(uri) }
    }
}
