/*
 * Callbacks for cumulative bytes read against the total length, and for the end of the stream.
 */
package app.transfer

interface ProgressListener {

	fun onProgress(bytesRead: Long, contentLength: Long)
	fun onComplete()
}
