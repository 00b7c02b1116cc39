package mediapicker

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The attachment picker's media-picked handler (app.navigation.ChatUtils.setupAttachmentPicker):
 * each picked image or video's uri goes to [send] in a coroutine of [scope].
 */
class PickedMediaHandler(
    private val scope: CoroutineScope,
    private val send: (Uri) -> Unit,
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        scope.launch { send(uri) }
    }
}
