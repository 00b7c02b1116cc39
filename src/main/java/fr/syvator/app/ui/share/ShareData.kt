package fr.syvator.app.ui.share

import android.net.Uri

/** What another app shared with this one, as read from the share intent and not yet resolved. */
sealed class ShareData {
    /** Shared text only. */
    data class ExternalPrimitiveShare(val text: CharSequence) : ShareData()

    /** Several shared files. */
    data class ExternalMultiShare(val uris: List<Uri>) : ShareData()

    /** One shared file, with the type that the intent gave, if any. */
    data class ExternalSingleShare(val uri: Uri, val mimeType: String?) : ShareData()
}
