package documentpicker

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The attachment picker's document-picked handler (app.navigation.ChatUtils.setupAttachmentPicker):
 * the picked document's uri goes to [send] with the document's name (the uri's last path segment,
 * empty when it has none) in a coroutine of [scope].
 */
class PickedDocumentHandler(
    private val scope: CoroutineScope,
    private val send: (Uri, String) -> Unit,
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        scope.launch { send(uri, uri.lastPathSegment.orEmpty()) }
    }
}
