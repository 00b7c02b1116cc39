/*
 * Models content shared in from outside as one of three cases: several URIs, plain text, or a
 * single URI whose MIME type may be null.
 */
package fr.syvator.app.ui.share

import android.net.Uri

sealed class ExternalShare {
    data class ExternalMultiShare(val uris: ArrayList<Uri>) : ExternalShare()

    data class ExternalPrimitiveShare(val text: CharSequence) : ExternalShare()

    data class ExternalSingleShare(val uri: Uri, val mimeType: String?) : ExternalShare()
}
