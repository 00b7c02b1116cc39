/*
 * Groups an open base class with empty or throwing setters and a set of static helpers. The
 * helpers cover value conversion, hex encoding, Compose state saving and reading a timestamp from
 * a transport stream packet. They keep no state and use no instance members, so each can be called
 * on its own.
 */
package app.account.team

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

open class ValueConverter {

    open val isSupported: Boolean
        get() = false

    open fun setEnabled(enabled: Boolean) {}

    open fun setSelected(selected: Boolean) {}

    /**
     * Unlike the two setters above, setIndex, reset and setPosition throw NullPointerException
     * whenever they are called on the base class.
     */
    open fun setIndex(index: Int) { throw NullPointerException() }

    open fun reset() { throw NullPointerException() }

    open fun setPosition(position: Int) { throw NullPointerException() }

    companion object {
        const val CODE_NONE = 0

        const val CODE_DEFAULT = 0

        const val CODE_IDLE = 0

        const val CODE_DRAG = 0

        const val CODE_UNSET = 0

        const val CODE_SWIPE = 0

        /**
         * Numbers are converted to Float, true and false map to 1 and 0, and strings are parsed:
         * "2.5" gives 2.5f and "abc" gives null. Any other type gives null.
         */
        @JvmStatic
        fun toFloatOrNull(x: Any?): Float? = when (x) {
            is Boolean -> if (x) 1f else 0f
            is Int -> x.toFloat()
            is Long -> x.toFloat()
            is Float -> x
            is Double -> x.toFloat()
            is String -> x.toFloatOrNull()
            else -> null
        }

        @JvmStatic
        fun hexToBytes(hexString: String): ByteArray {
            // Two hex digits make one byte, so odd lengths are rejected up front.
            if (hexString.length % 2 != 0) {
                throw IllegalArgumentException("Expected a string of even length")
            }
            // Character.digit accepts both letter cases, e.g. "0aFF" gives bytes 10 and -1; any
            // non-hex character throws.
            return ByteArray(hexString.length / 2) { i ->
                val high = Character.digit(hexString[i * 2], 16)
                val low = Character.digit(hexString[i * 2 + 1], 16)
                if (high == -1 || low == -1) {
                    throw IllegalArgumentException("input is not hexadecimal")
                }
                ((high shl 4) + low).toByte()
            }
        }

        @JvmStatic
        fun bytesToHex(bytes: ByteArray): String {
            val chars = ByteArray(bytes.size * 2)
            val hex = "0123456789abcdef"
            for (i in bytes.indices) {
                // Masking to 0..255 keeps negative bytes from sign-extending, e.g. -1 becomes 255
                // and writes "ff". The output is always lowercase.
                val v = bytes[i].toInt() and 0xFF
                chars[i * 2] = hex[v ushr 4].code.toByte()
                chars[i * 2 + 1] = hex[v and 0x0F].code.toByte()
            }
            return chars.decodeToString()
        }

        @JvmStatic
        fun toBoolean(value: Any?): Boolean = when (value) {
            null -> false
            is Boolean -> value
            is Int -> value != 0
            is Long -> value != 0L
            is Float -> value != 0f && !value.isNaN()
            is Double -> value != 0.0 && !value.isNaN()
            is String -> value.isNotBlank()
            else -> true
        }

        /**
         * The restore function is cast to accept Any, so it receives whatever list the save
         * function produced.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun listSaver(restore: (List<Any?>) -> Any?, save: SaverScope.(Any?) -> List<Any?>): Saver<Any?, Any> =
            Saver(
                save = { value -> save(value) },
                restore = restore as (Any) -> Any?
            )

        @JvmStatic
        fun readPacketTimestamp(data: androidx.media3.common.util.ParsableByteArray, sampleByteIndex: Int, pid: Int): Long {
            data.setPosition(sampleByteIndex)
            // At least five bytes are needed: the four-byte header plus the adaptation length
            // byte. Every failure path returns the same sentinel value.
            if (data.bytesLeft() < 5) {
                return -9223372036854775807L
            }

            val int0 = data.readInt()
            if ((0x800000 and int0) != 0) { // transport_error_indicator
                return -9223372036854775807L
            } else if (((int0 and 0x1fff00) shr 8) != pid) { // packet_id
                return -9223372036854775807L
            }

            // When header bit 0x20 is clear, no adaptation bytes are read and the sentinel is
            // returned.
            val hasPrimaryPayload = (int0 and 32) != 0 // adaptation_field_control
            // The checks run in order and each read moves the position forward. The length byte
            // must be at least 7, seven bytes must remain, and the flags byte must have bit 0x10
            // set.
            if (hasPrimaryPayload
                && data.readUnsignedByte() >= 7 && data.bytesLeft() >= 7
                && (data.readUnsignedByte() and 16) == 16 // pcr_flag
            ) {
                val bytes = ByteArray(6)
                data.readBytes(bytes, 0, 6)
                // Bytes 0 to 3 fill bits 32 down to 1 and the top bit of byte 4 fills bit 0,
                // giving a 33-bit value. For example, all zero bytes except byte 4 = 0x80 yield 1.
                val pcr = (bytes[0].toLong() and 255L shl 25) or
                        (bytes[1].toLong() and 255L shl 17) or
                        (bytes[2].toLong() and 255L shl 9) or
                        (bytes[3].toLong() and 255L shl 1) or
                        (bytes[4].toLong() and 255L shr 7)

                return pcr
            }

            return -9223372036854775807L
        }
    }
}
