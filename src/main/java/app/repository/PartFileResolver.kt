package app.repository

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap

/** Name and type of a shared or picked file, read from its content URI. */
class PartFileResolver(private val context: Context) {

    /** The given type, else the content resolver's, else the one of the URI's extension. */
    fun resolveMimeType(uri: Uri, mimeType: String?): String? = mimeType ?: context.contentResolver.getType(uri)
        ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))

    /** The provider's display name, else the URI's last segment. */
    fun getFileName(uri: Uri): String? = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
        ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment
}
