/*
 * Resolves one externally shared URI into a ResolvedShareData and emits it to the collector. File
 * URIs are first screened by their canonical path. Cache URIs pass through as they are. Other URIs
 * are read through the content resolver and copied into a new file created by the file manager. A
 * rejected path, an unreadable stream, a failed file creation or a failed write each yield
 * Failure.
 */
package app.repository

import app.storage.FileCacheManager
import fr.syvator.app.ui.share.ResolvedShareData
import fr.syvator.app.ui.share.ShareData
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import java.io.File
import java.io.IOException

suspend fun ShareRepository.resolveShare(
    collector: FlowCollector<ResolvedShareData>,
    share: ShareData.ExternalSingleShare,
) {
    // Non-file schemes pass without checks, while a file URI with no path is rejected.
    val uri = share.uri
    // A file uri must resolve to itself and must not point into /data or the app's own storage
    val isExternalShare = uri.scheme != "file" || uri.path?.let { path ->
        try {
            val file = File(path)
            file.canonicalPath == file.path &&
                !file.canonicalPath.startsWith("/data") &&
                !file.canonicalPath.contains(context.packageName)
        } catch (e: IOException) {
            // A path that cannot be canonicalised is treated as not external.
            false
        }
    } == true
    val resolvedData = if (!isExternalShare) {
        ResolvedShareData.Failure
    } else {
        val mCombined = resolveMimeType(uri, share.mimeType)
        when {
            FileCacheManager.isCacheUri(uri) -> {
                ResolvedShareData.ExternalUri(uri, mCombined)
            }
            else -> {
                val stream = try {
                    context.contentResolver.openInputStream(uri)
                } catch (e: SecurityException) {
                    Timber.e(e, "Failed to read stream!")
                    null
                }
                if (stream == null) {
                    ResolvedShareData.Failure
                } else {
                    val size = ShareRepository.querySize(context, partAuthority, uri)
                    val name = ShareRepository.queryDisplayName(context, uri)
                    // A non-positive size is only logged, and creating and writing the file still
                    // go ahead with it.
                    if (size <= 0L) {
                        Timber.e("Failure: Size is $size while resolving uri")
                    }
                    val partUri = fileManager.createFile(name, mCombined, size)
                    when {
                        partUri == null -> {
                            // The opened stream is closed here because no file exists to write it
                            // into.
                            stream.close()
                            ResolvedShareData.Failure
                        }
                        !fileManager.writeStream(stream, size, partUri) -> ResolvedShareData.Failure
                        else -> ResolvedShareData.ExternalUri(partUri, mCombined)
                    }
                }
            }
        }
    }
    collector.emit(resolvedData)
}
