/*
 * Wraps the byte array in a ByteBuffer backed by that same array, without copying.
 */
package app.mapper

import app.image.ExifStreamWrapper
import java.nio.ByteBuffer

class ByteArrayMapper : Mapper<ByteArray, ByteBuffer> {
	override fun map(model: ByteArray, options: ExifStreamWrapper): ByteBuffer {
		return ByteBuffer.wrap(model)
	}
}
