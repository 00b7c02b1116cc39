package app.repository

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import app.storage.FileCacheManager

/** Resolves what other apps share (and picked files): MIME type, name, size; copies into [fileManager]. */
class ShareRepository(val context: Context, val fileManager: FileCacheManager, val partAuthority: String) {

    /** The given type when it is a full one, else the content resolver's, else the extension's, else a generic binary type. */
    fun resolveMimeType(uri: Uri, mimeType: String?): String {
        if (mimeType != null && !mimeType.endsWith("/*")) return mimeType
        return runCatching { context.contentResolver.getType(uri) }.getOrNull()
            ?: MimeTypeMap.getFileExtensionFromUrl(uri.toString())?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase()) }
            ?: mimeType ?: "application/octet-stream"
    }

    fun getFileName(uri: Uri): String? = queryDisplayName(context, uri)

    companion object {
        /** Size in bytes of [uri] (a part of [authority] answers through the resolver too), or -1 when unknown. */
        @JvmStatic
        fun querySize(context: Context, authority: String, uri: Uri): Long =
            query(context, uri, OpenableColumns.SIZE) { if (it.isNull(0)) null else it.getLong(0) } ?: -1L

        @JvmStatic
        fun queryDisplayName(context: Context, uri: Uri): String? =
            query(context, uri, OpenableColumns.DISPLAY_NAME) { it.getString(0) } ?: uri.lastPathSegment

        private fun <T> query(context: Context, uri: Uri, column: String, read: (android.database.Cursor) -> T?): T? = runCatching {
            context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use { if (it.moveToFirst()) read(it) else null }
        }.getOrNull()
    }
}
