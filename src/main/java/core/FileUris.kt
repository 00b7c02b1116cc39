package core

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import app.storage.FileCacheManager
import java.io.File
import java.io.OutputStream

/**
 * A file named [fileName] in the cache's files folder (the one FileCacheManager's provider serves),
 * as a content URI; the same name gives the same file, so its content is replaced. Null when the
 * file can't be made (FirebaseMessagingService keeps a notification's preview image there).
 */
fun createFileUri(context: Context, fileName: String): Uri? = runCatching {
    val folder = File(context.cacheDir, FileCacheManager.CacheType.FILES.folderName).apply { mkdirs() }
    val file = File(folder, fileName).apply { if (!exists()) createNewFile() }
    FileProvider.getUriForFile(context, FileCacheManager.AUTHORITY, file)
}.getOrNull()

/** A stream writing into the content behind [uri] (its old content is truncated); null if it can't be opened. */
fun openOutputStream(context: Context, uri: Uri): OutputStream? =
    context.contentResolver.openOutputStream(uri, "wt")
