package app.transfer

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.buffer

/**
 * A [ResponseBody] that notifies a [listener] of transfer progress.
 *
 * @param delegate The response body whose progress to track.
 * @param listener An object that will be updated with the read progress.
 */
class BufferedForwardingBody(
	internal val delegate: ResponseBody,
	internal val listener: ProgressListener
) : ResponseBody() {

	/**
	 * Cached so every source() call returns the same buffered stream and byte count.
	 */
	private var bufferedSource: BufferedSource? = null

	override fun contentLength(): Long =
		delegate.contentLength()

	override fun contentType(): MediaType? =
		delegate.contentType()

	/**
	 * Progress passes contentLength as is, which may be -1 when the length is unknown.
	 */
	override fun source(): BufferedSource =
		bufferedSource ?: ProgressSource(
				delegate = delegate.source(),
				onProgress = { bytesRead -> listener.onProgress(bytesRead, contentLength()) },
				onComplete = { listener.onComplete() },
			).buffer().also {
				bufferedSource = it
			}

}
