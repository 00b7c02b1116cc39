/*
 * Runs an InputStreamWriter to completion from a suspending caller and reduces its stream of
 * results to one Boolean.
 */
package app.storage

import android.net.Uri
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import results.Resource
import java.io.InputStream
import app.storage.FileCacheManager as FileManager
import java.time.Duration

class InputStreamSyncWriter(
    private val fileManager: FileManager,
    private val inputStream: InputStream,
    private val contentLength: Long,
    private val uri: Uri,
) {

    suspend fun write(): Boolean {
        val writer = InputStreamWriter(
            uri,
            fileManager,
            inputStream,
            contentLength,
            throttleDelay = Duration.ofMillis(100)
        )

        var result = false
        // write suspends until the producer block ends and the channel closes. Progress is ignored
        // and the last error or success decides the result: progress, progress, success gives
        // true, and a stream with neither gives false.
        channelFlow {
            writer.write(this)
        }
            .collectLatest {
                when (it) {
                    is Resource.ResourceProgress -> Unit
                    is Resource.ResourceError -> result = false
                    is Resource.ResourceSuccess<*> -> result = true
                }
            }

        return result
    }
}
