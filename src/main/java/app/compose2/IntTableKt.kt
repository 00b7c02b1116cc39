/*
 * Reads and writes a flat IntArray table where entry i occupies the five slots starting at i * 5.
 * Slot 1 packs a 26-bit length in its low bits with flag bits above it, and slots 2, 3 and 4 hold
 * value, offset and extra. Alongside the table helpers sit two clamps, a binary search over c_2
 * entries keyed by their a field, and two suspend helpers that each hand d1_2.Default and a block
 * object to b, then return the float left in a shared holder.
 */
package app.compose2

import app.util2.c_2
import app.util2.t_2
import kotlin.jvm.internal.Ref
import u.f0_2
import v.d1_2
import v.v1_2
import z.n0_2
import z.p0_2
import z.z0_2

const val NODE_KIND_A: Int = 0

/**
 * For i = 2 this reads intTable[11], the flag slot of the third entry.
 */
fun hasFlagBit30(intTable: IntArray, i: Int): Boolean = (intTable[i * 5 + 1] and 0x40000000) != 0

fun getExtra(intTable: IntArray, i: Int): Int = intTable[i * 5 + 4]

const val NODE_KIND_B: Int = 0

fun getOffset(intTable: IntArray, i: Int): Int = intTable[i * 5 + 3]

fun hasFlagBit26(intTable: IntArray, i: Int): Boolean = (intTable[i * 5 + 1] and 0x4000000) != 0

const val NODE_KIND_C: Int = 0

fun hasFlagBit28(intTable: IntArray, i: Int): Boolean = (intTable[i * 5 + 1] and 0x10000000) != 0

const val NODE_KIND_D: Int = 0

/**
 * The result holder starts at 0f, so 0f is returned unless the p0_2 block sets it during b.
 */
suspend fun animateFloatValueScoped(
    snapshotMutationPolicy: z0_2,
    f: Float,
): Float {
    val result = Ref.FloatRef()
    snapshotMutationPolicy.b(d1_2.Default, p0_2(result, f, null))
    return result.element
}

/**
 * Turns the encoded miss into an insertion point: a search result of -3 gives 2, while a hit
 * returns its own index.
 */
fun indexOfOrInsertion(
    arrayList: ArrayList<c_2>,
    key: Int,
    size: Int,
): Int {
    val searchResult = binarySearchKey(arrayList, key, size)
    return if (searchResult >= 0) searchResult else -(searchResult + 1)
}

fun hasFlagBit29(intTable: IntArray, i: Int): Boolean = (intTable[i * 5 + 1] and 0x20000000) != 0

/**
 * 0x3ffffff keeps the low 26 bits, at most 67108863.
 */
fun getLength(intTable: IntArray, i: Int): Int = intTable[i * 5 + 1] and 0x3ffffff

fun getValue(intTable: IntArray, i: Int): Int = intTable[i * 5 + 2]

/**
 * As above, 0f is returned unless the n0_2 block writes the holder during b.
 */
suspend fun animateFloatValue(
    closeable: v1_2,
    f: Float,
    signal: f0_2,
): Float {
    val result = Ref.FloatRef()
    closeable.b(d1_2.Default, n0_2(f, signal, result, null))
    return result.element
}

const val NODE_KIND_E: Int = 0

fun clampFloat(
    value: Float,
    min: Float,
    max: Float,
): Float = if (value < min) min else if (value > max) max else value

const val NODE_KIND_F: Int = 0

/**
 * The added count equals the number of set bits among bits 28 to 30, so 0x30000000 adds 2; a set
 * bit 31 makes the shift negative and falls to else, adding 3.
 */
fun getSizeWeight(nodeTable: IntArray, i: Int): Int {
    val base = i * 5
    val extra: Int = nodeTable[base + 4]
    return extra + when (nodeTable[base + 1] shr 28) {
        0 -> 0
        1, 2, 4 -> 1
        3, 5, 6 -> 2
        else -> 3
    }
}

/**
 * length must be in 0 until 67108863, the condition given to t_2.h; bits 26 to 31 are kept and the
 * low 26 are replaced.
 */
fun setLength(
    i: Int,
    length: Int,
    intArray: IntArray,
) {
    t_2.h(length >= 0 && length < 67108863)
    val slot = i * 5 + 1
    intArray[slot] = (intArray[slot] and 0xfc000000.toInt()) or length
}

fun clampInt(
    value: Int,
    min: Int,
    max: Int,
): Int = if (value < min) min else if (value > max) max else value

// Binary search on entry positions; negative positions are counted from the end (offset by size).
fun binarySearchKey(
    arrayList: ArrayList<c_2>,
    key: Int,
    size: Int,
): Int {
    var high = arrayList.size - 1
    var low = 0
    // The list must be sorted by adjusted position; with size 10 a stored -2 compares as 8. An
    // empty list returns -1.
    while (low <= high) {
        val mid = (low + high) ushr 1
        var position = arrayList[mid].a
        if (position < 0) {
            position += size
        }
        val comparison = position.compareTo(key)
        if (comparison < 0) {
            low = mid + 1
            continue
        }
        if (comparison <= 0) {
            return mid
        }
        high = mid - 1
    }
    return -(low + 1)
}

/**
 * offset must be non-negative, the condition given to t_2.h; slot 3 is overwritten whole.
 */
fun setOffset(
    i: Int,
    offset: Int,
    intArray: IntArray,
) {
    t_2.h(offset >= 0)
    intArray[i * 5 + 3] = offset
}
