/*
 * Holds a file cache manager and a nullable camera Uri across configuration changes.
 */
package app.ui.attachment

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.storage.FileCacheManager

class AttachmentViewModel constructor(
    val fileManager: FileCacheManager
) : ViewModel() {

    var cameraUri: Uri? = null
}
