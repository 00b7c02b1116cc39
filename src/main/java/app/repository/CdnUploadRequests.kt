package app.repository

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import fr.syvator.app.domain.entities.cdn.UploadFileRequest
import java.io.File

/**
 * The upload request of a picked file: its display name and size from the content resolver, or
 * from the file itself for a file URI. A content URI the resolver cannot describe takes its last
 * path segment as name and a size of -1. [team] names the team the file is for; its size limit
 * is left to the server.
 */
fun CdnRepository.createUploadRequest(uri: Uri, team: String): UploadFileRequest {
    if (uri.scheme == ContentResolver.SCHEME_FILE) {
        val file = File(requireNotNull(uri.path) { "No path in $uri" })
        return UploadFileRequest(file.name, file.length(), uri)
    }
    val (size, name) = context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
        if (!cursor.moveToFirst()) return@use null
        val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        (if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) cursor.getLong(sizeIndex) else -1L) to
            (if (nameIndex >= 0) cursor.getString(nameIndex) else null)
    } ?: (-1L to null)
    return UploadFileRequest(name ?: uri.lastPathSegment ?: "file", size, uri)
}
