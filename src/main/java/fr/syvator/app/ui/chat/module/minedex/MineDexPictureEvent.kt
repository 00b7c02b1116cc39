package fr.syvator.app.ui.chat.module.minedex

import android.net.Uri

/**
 * Picture events. SetTempPicture holds a locally picked image URI that is not yet uploaded.
 */
sealed interface MineDexPictureEvent {
    data class SetTempPicture(val uri: Uri) : MineDexPictureEvent
}
