package app.media

import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.core.content.FileProvider
import app.storage.FileCacheManager
import java.io.File
import java.util.UUID

/** Creates files in the app's file cache and opens them by content URI. */
class FileStorage(private val context: Context) {

    enum class FileType(val extension: String) { AUDIO_RECORD("m4a") }

    /** A new empty file of [type] in the cache's files folder, as a content URI; null if it can't be made. */
    fun createFile(type: FileType): Uri? = runCatching {
        val folder = File(context.cacheDir, FileCacheManager.CacheType.FILES.folderName).apply { mkdirs() }
        val file = File(folder, "${UUID.randomUUID()}.${type.extension}").apply { createNewFile() }
        FileProvider.getUriForFile(context, FileCacheManager.AUTHORITY, file)
    }.getOrNull()

    fun openFileDescriptor(uri: Uri, mode: String): ParcelFileDescriptor? =
        context.contentResolver.openFileDescriptor(uri, mode)

    /** Deletes the file behind [uri]; true when it is gone. */
    fun deleteFile(uri: Uri): Boolean = runCatching { context.contentResolver.delete(uri, null, null) > 0 }.getOrDefault(false)
}
