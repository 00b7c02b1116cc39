package app.util

import android.util.Log
import androidx.lifecycle.ViewModel
import app.util2.ColorConverter
import cm.a_2
import io.sentry.e_2
import io.sentry.f5_2
import io.sentry.t3_2
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater
import kotlinx.coroutines.coroutineScope
import to.b_2
import tm.f_2
import ul.g0_2

object CodecLogUtils {
    
    @JvmStatic
    suspend fun runSuspend(block: () -> Any?, p: (Any?, Any?) -> Any?) {
        try {
            coroutineScope {
                p(this, block())
            }
        } catch (t: s0.a_2) {
        }
    }
    
    @JvmStatic
    fun logEvent(tag: String?, u: f5_2, p: String, e: Throwable?) {
        // The tag and the throwable message are attached only when non-null. The event goes to
        // t3_2.b(), and nothing is written to logcat here.
        val evt = e_2()

        evt.s = "Logcat"
        evt.p = p
        evt.u = u

        if (tag != null) {
            evt.h("tag", tag)
        }

        if (e?.message != null) {
            evt.h("throwable", e.message)
        }

        t3_2.b().i(evt)
    }
    
    @JvmStatic
    @Throws(IOException::class)
    fun deflate(input: ByteArray): ByteArray {
        val deflater = Deflater(Deflater.BEST_SPEED)
        val outputStream = ByteArrayOutputStream()
        try {
            // Closing the stream through use finishes the deflate, so the bytes are complete only
            // after this line.
            DeflaterOutputStream(outputStream, deflater).use { it.write(input) }
            return outputStream.toByteArray()
        } finally {
            // A Deflater handed to DeflaterOutputStream is not ended when the stream closes, so
            // its native memory is freed here.
            deflater.end()
        }
    }
    
    @JvmStatic
    fun createViewModel(cls: Class<*>): ViewModel {
        return try {
            // Only the three caught reflection failures are wrapped. A class that is not a
            // ViewModel fails the cast with ClassCastException.
            cls.getDeclaredConstructor().newInstance() as ViewModel
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $cls", e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $cls", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $cls", e)
        }
    }
    
    /**
     * Each log helper records the event first, then writes to logcat.
     */
    @JvmStatic
    fun logError(tag: String?, msg: String): Int {
        logEvent(tag, f5_2.ERROR, msg, null)
        return Log.e(tag, msg)
    }

    @JvmStatic
    fun logErrorWithThrowable(tag: String?, msg: String, tr: Throwable?): Int {
        logEvent(tag, f5_2.ERROR, msg, tr)
        return Log.e(tag, msg, tr)
    }

    @JvmStatic
    fun b_2.requireSerializerFor(module: b7.b_2, value: Any): po.a_2 {
        return module.b().j(b(), value)
            ?: ColorConverter.throwNotRegistered(value::class.simpleName ?: value::class.toString(), b())
    }

    @JvmStatic
    fun b_2.requireSerializerByName(module: so.a_2, name: String): po.a_2 {
        return module.b().i(name, b())
            ?: ColorConverter.throwNotRegistered(name, b())
    }
    
    @JvmStatic
    @Throws(IOException::class)
    fun readFully(size: Int, input: InputStream): ByteArray {
        val buffer = ByteArray(size)
        var read = 0
        // read may return fewer bytes than asked, so this loops. End of stream before size bytes
        // throws IllegalStateException. A size of 0 returns an empty array.
        while (read < size) {
            val n = input.read(buffer, read, size - read)
            if (n < 0) error("Not enough bytes to read: $size")
            read += n
        }
        return buffer
    }

    @JvmStatic
    @Throws(IOException::class)
    fun inflate(
        input: FileInputStream,
        compSize: Int,
        reqSize: Int
    ): ByteArray {
        val inflater = Inflater()
        try {
            val output = ByteArray(reqSize)
            val inBuffer = ByteArray(2048)
            var outOffset = 0
            var readTotal = 0

            // Stops when the inflater finishes or needs a dictionary, or once compSize bytes are
            // read. The checks below reject every outcome except a finished stream with exactly
            // compSize bytes consumed.
            while (!inflater.finished() && !inflater.needsDictionary() && readTotal < compSize) {
                val read = input.read(inBuffer)
                if (read < 0) error("Invalid zip data. Stream ended after $readTotal bytes. Expected $compSize bytes")

                inflater.setInput(inBuffer, 0, read)

                try {
                    outOffset += inflater.inflate(output, outOffset, output.size - outOffset)
                } catch (e: DataFormatException) {
                    // The original exception is not kept as the cause; only its message is.
                    throw IllegalStateException(e.message)
                }

                readTotal += read
            }

            if (readTotal != compSize) error("Didn't read enough bytes during decompression." + " expected=$compSize actual=$readTotal")
            if (!inflater.finished()) error("Inflater did not finish")

            return output
        } finally {
            inflater.end()
        }
    }
    
    @JvmStatic
    @Throws(IOException::class)
    fun readLittleEndianLong(size: Int, input: InputStream): Long {
        val bytes = readFully(size, input)
        var result = 0L
        for (i in 0 until size) {
            // Masking with 255 stops negative bytes from sign-extending. Example: bytes 0x34, 0x12
            // give 0x1234. The result is meaningful only for size up to 8.
            result += (bytes[i].toLong() and 255) shl (i * 8)
        }
        return result
    }
    
    /**
     * Recombines each 3-bit group of [n]: the lowest bit is kept, the middle bit is set
     * if either upper bit was set, and the top bit only if both were.
     */
    @JvmStatic
    fun spreadBits(n: Int): Int {
        val middle = 0x12492492 and n
        val high = 0x24924924 and n
        // Bits 30 and 31 pass through unchanged. Example: 0b100 becomes 0b010, and 0b110 stays
        // 0b110.
        return (n and 0xc9249249.toInt()) or ((high shr 1) or middle) or ((middle shl 1) and high)
    }
    
    @JvmStatic
    fun logWarning(tag: String?, msg: String): Int {
        logEvent(tag, f5_2.WARNING, msg, null)
        return Log.w(tag, msg)
    }
    
    @JvmStatic
    fun logWarningWithThrowable(tag: String?, msg: String, tr: Throwable?) {
        logEvent(tag, f5_2.WARNING, msg, tr)
        Log.w(tag, msg, tr)
    }
    
    @JvmStatic
    fun a_2.recordLookup(from: cm.b_2, scopeOwner: ul.e_2, name: f_2) {}
    
    @JvmStatic
    fun a_2.recordLookupPosition(from: cm.b_2, scopeOwner: g0_2, name: f_2) {
        scopeOwner.c().b()
        name.h()
    }
    
    /**
     * Writes the lowest size bytes, low byte first, and drops any higher bytes. Example: 0x1234
     * with size 2 writes 0x34, 0x12.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun writeLongLE(output: ByteArrayOutputStream, value: Long, size: Int) {
        val bytes = ByteArray(size)
        repeat(size) { i ->
            bytes[i] = (value shr (i * 8) and 0xFFL).toByte()
        }
        output.write(bytes)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun writeShortLE(output: ByteArrayOutputStream, value: Int) {
        // Only the low 16 bits of value are written.
        writeLongLE(output, value.toLong(), 2)
    }
    
    @JvmStatic
    fun logWtf(tag: String?, msg: String, tr: Exception?) {
        // The event is recorded at ERROR level.
        logEvent(tag, f5_2.ERROR, msg, tr)
        Log.wtf(tag, msg, tr)
    }
    
    
    const val KIND_NONE = 0 
    const val STATE_NONE = 0 
    const val FLAG_NONE = 0 
    const val MODE_NONE = 0
    
}
