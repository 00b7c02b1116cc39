package fr.syvator.app.ui.chat.module.minedex

import android.net.Uri

/**
 * Picture events. SetTempPicture holds a locally picked image URI that is not yet uploaded.
 */
sealed interface MineDexPictureEvent {
    data class SetTempPicture(val uri: Uri) : MineDexPictureEvent
    /** A photo taken in the add-entry's picture sheet. */
    data class CameraPickResult(val uri: Uri) : MineDexPictureEvent
    /** A picture picked among the documents in the add-entry's picture sheet. */
    data class DocPickResult(val uri: Uri) : MineDexPictureEvent
}
