/*
 * Collects stateless helpers. Each log method first records a Sentry breadcrumb through logEvent
 * and then writes to logcat, so a change to logEvent reaches all of them. The other helpers cover
 * zlib compression and size-checked decompression, little-endian byte reading and writing,
 * reflective ViewModel creation, polymorphic serializer lookup and a bit-recombining function.
 * readLittleEndianLong builds on readFully, and writeShortLE builds on writeLongLE.
 */
package app.util

import android.util.Log
import androidx.lifecycle.ViewModel
import app.util2.ColorConverter
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupTracker
import io.sentry.Breadcrumb
import io.sentry.SentryLevel
import io.sentry.Sentry
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor

object CodecLogUtils {
    
    @JvmStatic
    @Suppress("INVISIBLE_REFERENCE")
    suspend fun runSuspend(block: () -> Any?, p: (Any?, Any?) -> Any?) {
        // block() runs inside the new coroutine scope, and its result is passed to p together with
        // that scope. An AnchoredDragFinishedSignal thrown by either is swallowed, while any other
        // exception propagates to the caller.
        try {
            coroutineScope {
                p(this, block())
            }
        } catch (t: androidx.compose.material.AnchoredDragFinishedSignal) {
        }
    }
    
    @JvmStatic
    fun logEvent(tag: String?, u: SentryLevel, p: String, e: Throwable?) {
        // The tag and the throwable message are attached only when non-null. The event goes to
        // Sentry.getCurrentScopes(), and nothing is written to logcat here.
        val evt = Breadcrumb()

        evt.category = "Logcat"
        evt.message = p
        evt.level = u

        if (tag != null) {
            evt.setData("tag", tag)
        }

        if (e?.message != null) {
            evt.setData("throwable", e.message)
        }

        Sentry.getCurrentScopes().addBreadcrumb(evt)
    }
    
    @JvmStatic
    @Throws(IOException::class)
    fun deflate(input: ByteArray): ByteArray {
        // Closing the DeflaterOutputStream through use finishes the compressed stream before
        // toByteArray is read. The stream was handed this Deflater rather than creating its own,
        // so closing does not end it, and finally calls end to free its native memory even when
        // writing fails.
        val deflater = Deflater(Deflater.BEST_SPEED)
        val outputStream = ByteArrayOutputStream()
        try {
            DeflaterOutputStream(outputStream, deflater).use { it.write(input) }
            return outputStream.toByteArray()
        } finally {
            deflater.end()
        }
    }
    
    @JvmStatic
    fun createViewModel(cls: Class<*>): ViewModel {
        // Only a no-argument constructor is looked up; a missing, inaccessible or abstract one
        // surfaces as a RuntimeException naming the class. An exception thrown by the constructor
        // itself, or a class that is not a ViewModel, is not wrapped.
        return try {
            cls.getDeclaredConstructor().newInstance() as ViewModel
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $cls", e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $cls", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $cls", e)
        }
    }
    
    @JvmStatic
    fun logError(tag: String?, msg: String): Int {
        // The breadcrumb is recorded before logcat is written, and the value returned is whatever
        // Log.e returns.
        logEvent(tag, SentryLevel.ERROR, msg, null)
        return Log.e(tag, msg)
    }

    @JvmStatic
    fun logErrorWithThrowable(tag: String?, msg: String, tr: Throwable?): Int {
        logEvent(tag, SentryLevel.ERROR, msg, tr)
        return Log.e(tag, msg, tr)
    }

    @JvmStatic
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    fun AbstractPolymorphicSerializer<Any>.requireSerializerFor(module: kotlinx.serialization.encoding.Encoder, value: Any): kotlinx.serialization.SerializationStrategy<Any> {
        // Looks up the serializer registered under baseClass for the value's runtime class; a
        // class with no simple name falls back to its toString in the error.
        return module.serializersModule.getPolymorphic(baseClass, value)
            ?: ColorConverter.throwNotRegistered(value::class.simpleName ?: value::class.toString(), baseClass)
    }

    @JvmStatic
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    fun AbstractPolymorphicSerializer<Any>.requireSerializerByName(module: kotlinx.serialization.encoding.CompositeDecoder, name: String): kotlinx.serialization.DeserializationStrategy<Any> {
        return module.serializersModule.getPolymorphic(baseClass, serializedClassName = name)
            ?: ColorConverter.throwNotRegistered(name, baseClass)
    }
    
    @JvmStatic
    @Throws(IOException::class)
    fun readFully(size: Int, input: InputStream): ByteArray {
        val buffer = ByteArray(size)
        var read = 0
        // read may return fewer bytes than asked, so the loop keeps filling from the current
        // offset. A negative count means the stream ended early and raises IllegalStateException.
        // With size 0 nothing is read and an empty array is returned.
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

            // Each read is capped at 2048 bytes and at the compressed bytes still owed, so the
            // stream is never read past compSize; for compSize 5000 the reads are 2048, 2048 and
            // 904. The output array is fixed at reqSize, so data that decompresses to more than
            // that leaves the inflater unfinished.
            while (!inflater.finished() && !inflater.needsDictionary() && readTotal < compSize) {
                val read = input.read(inBuffer, 0, minOf(inBuffer.size, compSize - readTotal))
                if (read < 0) error("Invalid zip data. Stream ended after $readTotal bytes. Expected $compSize bytes")

                inflater.setInput(inBuffer, 0, read)

                try {
                    outOffset += inflater.inflate(output, outOffset, output.size - outOffset)
                } catch (e: DataFormatException) {
                    throw IllegalStateException(e.message)
                }

                readTotal += read
            }

            // Leaving the loop early fails one of these two checks: either the data finished
            // before compSize bytes were read, or a dictionary was needed.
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
        // Byte i lands at bit 8·i, and masking with 255 stops a negative byte from sign-extending;
        // for size 2 and bytes 0x34, 0x12 the result is 0x1234.
        val bytes = readFully(size, input)
        var result = 0L
        for (i in 0 until size) {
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
        // Worked case: n = 4 (binary 100) gives 2, and n = 6 (binary 110) gives 6.
        val middle = 0x12492492 and n
        val high = 0x24924924 and n
        return (n and 0xc9249249.toInt()) or ((high shr 1) or middle) or ((middle shl 1) and high)
    }
    
    @JvmStatic
    fun logWarning(tag: String?, msg: String): Int {
        logEvent(tag, SentryLevel.WARNING, msg, null)
        return Log.w(tag, msg)
    }
    
    @JvmStatic
    fun logWarningWithThrowable(tag: String?, msg: String, tr: Throwable?) {
        // Unlike logWarning, this does not return the result of Log.w.
        logEvent(tag, SentryLevel.WARNING, msg, tr)
        Log.w(tag, msg, tr)
    }
    
    /**
     * The body is empty, so calls record nothing.
     */
    @JvmStatic
    fun LookupTracker.recordLookup(from: kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation, scopeOwner: kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor, name: Name) {}
    
    @JvmStatic
    fun LookupTracker.recordLookupPosition(from: kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation, scopeOwner: PackageFragmentDescriptor, name: Name) {
        // Both names are converted to strings and then discarded, so no lookup is stored.
        scopeOwner.fqName.asString()
        name.asString()
    }
    
    @JvmStatic
    @Throws(IOException::class)
    fun writeLongLE(output: ByteArrayOutputStream, value: Long, size: Int) {
        val bytes = ByteArray(size)
        // Byte i takes bits 8·i to 8·i+7 of value, so value 0x1234 with size 2 writes 0x34 then
        // 0x12, the order readLittleEndianLong reads back; bits beyond size bytes are dropped.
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
        // The breadcrumb uses ERROR level, the same as logError.
        logEvent(tag, SentryLevel.ERROR, msg, tr)
        Log.wtf(tag, msg, tr)
    }
    
    
    const val KIND_NONE = 0 
    const val STATE_NONE = 0 
    const val FLAG_NONE = 0 
    const val MODE_NONE = 0
    
}
