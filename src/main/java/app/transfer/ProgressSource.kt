package app.transfer

import okio.Buffer
import okio.ForwardingSource
import okio.Source

/**
 * An okio [Source] that accumulates the total number of bytes that have been read so far, invoking
 * the provided callbacks when a new buffer is available or we reach [EOF][onComplete].
 */
class ProgressSource(
    delegate: Source,
    private val onProgress: ((Long) -> Unit)?,
    private val onComplete: ((Long) -> Unit)?,
) : ForwardingSource(delegate) {

    private var bytesRead: Long = 0L

    /**
     * -1 marks end of stream and adds nothing: reads of 10, 5, -1 report 10, 15, then complete
     * with 15.
     */
    override fun read(sink: Buffer, byteCount: Long): Long =
        super.read(sink, byteCount)
            .also { bytesRead += (if (it != -1L) it else 0L) }
            .also { read ->
                if (read == -1L) {
                    // Runs on every -1 read, not only the first.
                    onComplete?.invoke(bytesRead)
                } else {
                    onProgress?.invoke(bytesRead)
                }
            }
}
