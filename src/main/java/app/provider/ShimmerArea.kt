package app.provider

import u1.c_2

import u1.d_2

import u1.f_2

import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * This class is a helper for calculating the areas of the shimmer gradient.
 * Sizes and offsets are kept in their packed long form.
 *
 * @property offset Extra distance added to the distance the shimmer travels.
 * @param rotation The shimmer's rotation in degree; it must not be negative.
 */
internal class ShimmerArea(
    val offset: Float,
    rotation: Float,
) {
    var translation = 0f
    var lastSize = 0L
    lateinit var currentSize: d_2
    var targetSize: d_2 = d_2.e
    var pendingSize: d_2? = null

    // Both coordinates unspecified (NaN)
    var center = 9205357640488583168L

    /**
     * The angle offset applied to the direction vector of the gradient (determined by the "rotation" param).
     */
    val angleOffset: Float

    init {
        // Kotlin's % keeps the sign of the dividend, so a negative rotation would produce a
        // negative angle in the fold below.
        if (rotation < 0)
            throw IllegalArgumentException("The shimmer's rotation must be a positive number")

        // This mirrors the rotation about 90 degrees into 0..90 and converts it to radians. For
        // example, 15 gives π/12, 165 also gives π/12, and 90 gives π/2.
        angleOffset = ((-abs((rotation % 180) - 90) + 90) / 180) * Math.PI.toFloat()
        currentSize = targetSize
    }

    fun updateTranslation() {
        if (targetSize.i()) return

        currentSize = pendingSize ?: targetSize
        // Flipping both sign bits negates the packed offset of the target
        center = c_2.k(targetSize.f() xor 0x8000000080000000L, currentSize.c())

        val size = currentSize.e()
        // Recompute only when the packed size changes. lastSize starts at 0L.
        if (!f_2.a(lastSize, size)) {
            lastSize = size
            val halfWidth = f_2.d(size) / 2
            val halfHeight = f_2.b(lastSize) / 2

            val diagonal = sqrt(halfWidth.pow(2) + halfHeight.pow(2))
            val initialRotation = acos(halfWidth / diagonal)
            // With halfWidth 150 and halfHeight 200, diagonal is 250 and acos(0.6) is about 0.927.
            // With angleOffset 0 the result is 300 plus offset.
            translation = cos(initialRotation - angleOffset) * diagonal * 2 + offset
        }
    }

    /**
     * Sizes, center and translation are left out, so rotations that fold to the same angle, such
     * as 15 and 165, compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShimmerArea) return false

        if (offset != other.offset) return false
        return angleOffset == other.angleOffset
    }

    override fun hashCode(): Int {
        var result = offset.hashCode()
        result = 31 * result + angleOffset.hashCode()
        return result
    }
}
