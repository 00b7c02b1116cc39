package app.transfer

import app.repository.Cancellable
import app.repository.CdnFileUploadAction.CdnUploadCallback
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.buffer

/**
 * A [RequestBody] that forwards to a [ContentUriRequestBody] while reporting upload progress and
 * honouring cancellation.
 *
 * @param body The [ContentUriRequestBody] to forward requests to.
 * @param listener A way to notify our progress.
 * @param canceler Signals that the upload should stop.
 */
class ProgressUploadBody(
	private val body: ContentUriRequestBody,
	internal val listener: CdnUploadCallback,
	private val canceler: Cancellable,
) : RequestBody() {

	/**
	 * With -1, OkHttp sends the body chunked.
	 */
	override fun contentLength(): Long {
		// Report that the content length is unknown.
		return -1L
	}

	override fun contentType(): MediaType? =
		body.contentType()

	override fun writeTo(sink: BufferedSink) {
		ProgressSink(
			sink = sink,
			listener = listener::onProgress,
		).let {
			// Cancel is checked before progress, so a cancelled chunk is never counted.
			CancelableSink(
				sink = it,
				canceler = canceler,
			).buffer().let { bufferedSink ->
				body.writeTo(bufferedSink)
				// Flush sends bytes still held in this buffer; without it the tail may never be
				// written.
				bufferedSink.flush()
			}
		}
	}

}
