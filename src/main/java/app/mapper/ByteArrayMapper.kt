package app.mapper

import coil.request.Options
import java.nio.ByteBuffer

class ByteArrayMapper : Mapper<ByteArray, ByteBuffer> {
	override fun map(model: ByteArray, options: Options): ByteBuffer {
		// wrap does not copy, so later writes to the array show through the buffer.
		return ByteBuffer.wrap(model)
	}
}
