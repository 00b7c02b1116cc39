/*
 * Converts between sp and dp with a table of paired points, interpolating linearly between
 * neighbouring points. toDp searches fromSpValues and reads toDpValues, and toSp does the reverse
 * through the same Interpolator. Equality, hashing and text all use array contents rather than
 * identities.
 */
package fontscale

import kotlin.math.abs
import kotlin.math.sign

public class FontScaleConverter(
    fromSpValues: FloatArray,
    toDpValues: FloatArray,
) : ScaleConverter {
    public val fromSpValues: FloatArray
    public val toDpValues: FloatArray

    /**
     * Both arrays must have the same nonzero length, else IllegalArgumentException. They are
     * stored without copying and must be sorted ascending for the binary search.
     */
    init {
        if (fromSpValues.size != toDpValues.size || fromSpValues.size == 0) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
        this.fromSpValues = fromSpValues
        this.toDpValues = toDpValues
    }

    override fun toSp(dp: Float): Float = Interpolator.interpolate(dp, toDpValues, fromSpValues)

    override fun toDp(sp: Float): Float = Interpolator.interpolate(sp, fromSpValues, toDpValues)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (this::class != other::class) return false
        if (!(fromSpValues contentEquals (other as FontScaleConverter).fromSpValues)) return false
        if (!(toDpValues contentEquals other.toDpValues))
            return false
        return true
    }

    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String =
        "FontScaleConverter{fromSpValues=${fromSpValues.contentToString()}, " + "toDpValues=${toDpValues.contentToString()}}"

    internal object Interpolator {
        /**
         * Works on the magnitude of the input and reapplies its sign at the end, so negatives
         * mirror positives: with points (10,12) and (20,30), -15 gives -21.
         */
        fun interpolate(input: Float, xValues: FloatArray, yValues: FloatArray): Float {
            val x = abs(input)
            val sign = sign(input)
            // A hit returns the paired y directly; a miss returns -(insertionPoint) - 1, so the
            // first point above x sits at insertionPoint.
            val index = xValues.binarySearch(x)
            val y =
                if (index >= 0) {
                    yValues[index]
                } else {
                    val insertionPoint = -index - 1
                    val fromIndex = insertionPoint - 1
                    // Past the last point the last ratio is extended: with last point (20,30), an
                    // input of 40 gives 30/20*40 = 60.
                    if (fromIndex >= xValues.size - 1) {
                        // We are above the last coordinate since we get the closest coordinates.
                        // approximate value from proportion to max
                        val lastX = xValues.last()
                        val lastY = yValues.last()
                        if (lastX == 0f) 0f else lastY / lastX * x
                    } else {
                        val beginX: Float
                        val endX: Float
                        val beginY: Float
                        val endY: Float
                        // Below the first point the line runs from the origin: with first point
                        // (10,12), an input of 5 gives 6.
                        if (fromIndex == -1) {
                            // We are below the first coordinate since the insertion point is 0.
                            // for this case, the slope follows from 0,0 to the first coordinates
                            beginX = 0.0f
                            beginY = 0.0f
                            endX = xValues[0]
                            endY = yValues[0]
                        } else {
                            beginX = xValues[fromIndex]
                            beginY = yValues[fromIndex]
                            endX = xValues[insertionPoint]
                            endY = yValues[insertionPoint]
                        }
                        // Equal neighbours would divide by zero, so the proportion falls back to
                        // 0; between (10,12) and (20,30), an input of 15 gives proportion 0.5 and
                        // y = 21.
                        val xProportion = if (beginX == endX) 0f else (x - beginX) / (endX - beginX)
                        // this is the linear interpolation bit
                        beginY + xProportion.coerceIn(0.0f, 1.0f) * (endY - beginY)
                    }
                }
            return y * sign
        }
    }
}
