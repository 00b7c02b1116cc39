package app.networking

import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.CodingErrorAction

/**
 * The sockets send their JSON as its UTF-8 bytes read as Latin-1; a frame that comes back that
 * way is decoded to its text. A frame holding characters beyond Latin-1, or whose bytes are not
 * UTF-8, is already text and is returned as it is.
 */
fun String.toRawJson(): String {
    if (any { it.code > 0xFF }) return this
    val bytes = ByteArray(length) { this[it].code.toByte() }
    return try {
        Charsets.UTF_8.newDecoder()
            .onMalformedInput(CodingErrorAction.REPORT)
            .onUnmappableCharacter(CodingErrorAction.REPORT)
            .decode(ByteBuffer.wrap(bytes))
            .toString()
    } catch (e: CharacterCodingException) {
        this
    }
}
