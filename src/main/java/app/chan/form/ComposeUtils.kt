package app.chan.form

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.buffer.SegmentedData
import app.descriptor.ContextValueDescriptor
import app.descriptor.ValueDescriptor
import app.geometry.packSize
import app.resources.resources
import app.descriptor.NullableValueDescriptor
import kotlin.reflect.KClass

// Callers name these functions through the object: ComposeUtils.getString(...).
object ComposeUtils {
/**
 * Packs two float values into a Long: the first in the high 32 bits, the second in the low 32 bits.
 *
 * @param val1 The first float value to pack.
 * @param val2 The second float value to pack.
 */
fun packFloats(val1: Float, val2: Float): Long {
    // Masking the low half is required because toLong sign-extends. For example, packFloats(1f,
    // 2f) gives 0x3F80000040000000.
    val v1 = val1.toRawBits().toLong()
    val v2 = val2.toRawBits().toLong()
    return v1 shl 32 or (v2 and 0xFFFFFFFFL)
}

/**
 * Follows NullableValueDescriptor wrappers through their original until reaching a
 * ContextValueDescriptor. Any other type gives null.
 */
fun ValueDescriptor.unwrapTarget(): KClass<*>? = when (this) {
    is ContextValueDescriptor -> this.targetClass
    is NullableValueDescriptor -> this.original.unwrapTarget()
    else -> null
}

/** Returns the packed size whose width and height are half of the given packed size. */
fun halfSize(sizeArg: Long): Long {
    // Rejects the packed value that the check treats as unspecified. Otherwise a size of 100x40
    // gives 50x20.
    check(sizeArg != 9205357640488583168L) { "Size is unspecified" }
    val width = Float.fromBits((sizeArg shr 32).toInt()) / 2f
    val height = Float.fromBits((sizeArg and 0xFFFFFFFFL).toInt()) / 2f
    return packSize(width, height)
}

@ReadOnlyComposable
@Composable
fun getPluralString(@PluralsRes id: Int, count: Int, vararg formatArgs: Any): String {
    // count selects the plural form, and formatArgs fill the placeholders.
    resources().let { res -> return res.getQuantityString(id, count, *formatArgs) }
}

/** Returns the index whose offset equals [charOffset] + 1, or the insertion point if there is none. */
fun SegmentedData.findLineIndex(charOffset: Int): Int {
    // Assumes offsets ascend over the first segments.size entries. With offsets [0, 5, 9],
    // charOffset 4 gives 1 and charOffset 5 gives 2.
    val target = charOffset + 1
    val lastIndex = segments.size
    val lineIndexToTextOffsetMapping = offsets
    var fromIndex = 0
    var toIndex = lastIndex - 1

    while (fromIndex <= toIndex) {
        // Infix ushr binds looser than +, so this halves the sum. The unsigned shift stays
        // non-negative even if the sum overflows.
        val middleIndex = fromIndex + toIndex ushr 1
        val midValue = lineIndexToTextOffsetMapping[middleIndex]

        if (midValue < target) {
            fromIndex = middleIndex + 1
        } else if (midValue > target) {
            toIndex = middleIndex - 1
        } else {
            return middleIndex
        }
    }
    return fromIndex
}


@Composable
@ReadOnlyComposable
fun getFormattedString(@StringRes id: Int, vararg formatArgs: Any): String =
    resources().getString(id, *formatArgs)

@Composable
@ReadOnlyComposable
fun getString(@StringRes id: Int): String = resources().getString(id)

@Composable
@ReadOnlyComposable
fun getString2(@StringRes id: Int): String = resources().getString(id)

/** [getString2] read in [composer], for code that drives a Composer by hand (PelbeVanSummaryCardContent2). */
fun getString2(composer: androidx.compose.runtime.Composer, @StringRes id: Int): String =
    app.form.pager.ComposerCalls.getString2(id, composer)

@Composable
@ReadOnlyComposable
fun t(@StringRes id: Int): String = resources().getString(id)
}
