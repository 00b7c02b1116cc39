package app.decode

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import kotlin.random.Random

const val MARK_A = 0
const val MARK_B = 0
const val MARK_C = 0
const val MARK_D = 0

/** Compute the scale that maps [srcWidth] x [srcHeight] onto [dstWidth] x [dstHeight] for [scaleType]. */
fun computeScale(
    srcWidth: Int,
    srcHeight: Int,
    dstWidth: Int,
    dstHeight: Int,
    scaleType: coil.size.Scale
): Double {
    // Double division, so a zero source size yields Infinity or NaN rather than throwing.
    val widthPercent = dstWidth / srcWidth.toDouble()
    val heightPercent = dstHeight / srcHeight.toDouble()
    // Ordinal 0 takes the larger ratio and 1 the smaller. For 200x100 onto 100x100 the ratios are
    // 0.5 and 1.0, giving 1.0 or 0.5.
    return when (scaleType.ordinal) {
        0 -> kotlin.math.max(widthPercent, heightPercent)
        1 -> kotlin.math.min(widthPercent, heightPercent)
        else -> throw NoWhenBranchMatchedException()
    }
}

/** Returns the duration of an Opus packet, in microseconds, from its first two bytes. */
fun getPacketDurationNs(toc0: Byte, toc1: Byte): Long {
    // The top five TOC bits select the configuration and the low two bits the frame count code.
    val toc = toc0.toInt() and 0xff

    val frameCountCode = toc0.toInt() and 0x03
    val frameCount = when (frameCountCode) {
        0 -> 1
        // Codes 1 and 2 both mean two frames; code 3 reads the count from the low six bits of the
        // second byte.
        1, 2 -> 2
        else -> toc1.toInt() and 0x3f
    }

    val ms = toc shr 3
    val timePerFrame = when {
        // Example: toc0 0x78 gives ms 15, so 10000 shl 1 = 20000 per frame; code 0 means one
        // frame, so 20000.
        ms >= 16 -> 2500 shl (ms and 0x3)
        ms >= 12 -> 10000 shl (ms and 0x1)
        (ms and 0x3) == 0x3 -> 60000
        else -> 10000 shl (ms and 0x3)
    }
    return frameCount.toLong() * timePerFrame
}

/** Builds the codec config buffers: the Opus header, the pre-skip and the seek pre-roll in nanoseconds. */
fun createCodecConfig(opusHead: ByteArray): ArrayList<Any> {
    // Preskip is at offset 10 & 11, little endian.
    val preSkip = ((opusHead[11].toInt() and 0xff) shl 8) or (opusHead[10].toInt() and 0xff)
    // Pre-skip counts samples at 48 kHz. Example: 312 * 1e9 / 48000 = 6,500,000 ns.
    val preSkipNs = preSkip * 1_000_000_000L / 48000L

    // The Long buffers use native byte order, so readers must decode them the same way.
    return arrayListOf(
        opusHead,
        ByteBuffer.allocate(Long.SIZE_BYTES).order(ByteOrder.nativeOrder()).putLong(preSkipNs).array(),
        ByteBuffer.allocate(Long.SIZE_BYTES).order(ByteOrder.nativeOrder()).putLong(80_000_000L).array(),
    )
}

/**
 * Returns true if this is IntelliJ IDEA's
 * com.intellij.openapi.progress.ProcessCanceledException or a subclass of it.
 */
fun Throwable.isCancellation(): Boolean {
    // Compares names as strings, so the class need not be on the classpath; subclasses match by
    // walking up the superclass chain.
    var type: Class<*>? = javaClass
    while (type != null) {
        if (type.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") {
            return true
        }
        type = type.superclass
    }
    return false
}

/** Returns a random Int that differs from [value]. */
fun Random.Default.nextIntExcept(value: Int): Int {
    var next: Int
    // Each draw misses [value] with near certainty, so the loop almost always runs once.
    do {
        next = nextInt()
    } while (next == value)
    return next
}

/** Returns the JVM internal name of [classDescriptor] followed by "." and [name]. */
fun memberSignature(classDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor, name: String): String {
    val fqName = kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt.getFqNameSafe(classDescriptor).toUnsafe()
    val classId = kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap.INSTANCE.mapKotlinToJava(fqName)
    // Falls back to computeInternalName when mapKotlinToJava finds no class id.
    val internalName = if (classId != null) {
        kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmClassName.byClassId(classId).internalName
    } else {
        kotlin.reflect.jvm.internal.impl.load.kotlin.DescriptorBasedTypeSignatureMappingKt.computeInternalName(classDescriptor, kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingConfigurationImpl.INSTANCE)
    }
    return internalName + "." + name
}
