package app.transfer

import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink

/**
 * An [okio.Sink] that tracks the [bytesWritten] to any sinks following this one in the pipeline.
 *
 * @constructor
 *
 * @param sink Destination for the characters to write to the body payload
 * @param listener An optional reference to something that will receive progress updates
 */
class ProgressSink(
        sink: BufferedSink,
    private val listener: ((bytesWritten: Long) -> Unit)?
) : ForwardingSink(delegate = sink) {

	/**
	 * Total count of bytes written so far.
	 */
	private var bytesWritten = 0L

	override fun write(source: Buffer,
                        byteCount: Long)
	{
		// Counted after the delegate returns, so a failed write is not reported.
		super.write(source, byteCount)

		bytesWritten += byteCount

		// Reports the running total: writes of 8192 then 100 report 8192, then 8292.
		listener?.invoke(bytesWritten)
	}

}
