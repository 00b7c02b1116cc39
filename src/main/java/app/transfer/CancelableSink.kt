package app.transfer

import app.repository.Cancellable
import okio.Buffer
import okio.ForwardingSink
import java.io.IOException

/**
 * A sink that supports cancellation. If the cancellation signal is set, the next write attempt
 * will result in an [IOException].
 */
class CancelableSink(
	sink: ProgressSink,
	private val canceler: Cancellable?
) : ForwardingSink(sink) {

	override fun write(source: Buffer,
                        byteCount: Long)
	{
		// Checked before every write, so a cancel stops the upload at the next chunk; a null
		// canceler never cancels.
		if( canceler?.isCancelled() == true ) {
			throw IOException("Cancelled!")
		}

		super.write(source, byteCount)
	}

}
