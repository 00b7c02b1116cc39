/*
 * Holds one shimmer's settings and the drawing objects built from them: a progress value starting
 * at 0f, a matrix, a start offset and its mirrored end offset, and two paints. ShimmerModifierNode
 * reads these on every draw. Equality and hashing cover only the six constructor values, so two
 * effects with equal settings compare equal even though their progress, matrix and paints are
 * separate objects.
 */
package app.provider

import u.n0_2

import u.b_2

import u.d_2

import u.p_2

import v1.i2_2

import v1.r0_2

import v1.z_2

class ShimmerEffect(
    val animationSpec: n0_2,
    val blendMode: Int,
    /**
     * The shimmer's rotation in degree.
     */
    val rotation: Float,
    /**
     * The colors of the shimmer gradient.
     */
    val shaderColors: List<r0_2>,
    /**
     * The optional stops of the shimmer gradient.
     */
    val shaderColorStops: List<Float>?,
    /**
     * The width of the shimmer.
     */
    val shimmerWidth: Float,
) {
    val progress: b_2<Float, p_2> = d_2.a(0f)
    val matrix = i2_2.a()
    /**
     * The start offset is half the shimmer width to the left; with shimmerWidth 400 it is (-200,
     * 0), and the negated end offset is (200, 0).
     */
    val startOffset = f0.g_2.a(-shimmerWidth / 2, 0f)

    // Flipping both sign bits negates the packed offset
    val endOffset = startOffset xor 0x8000000080000000L

    val shimmerPaint = z_2.a().also {
        it.a.setAntiAlias(true)
        it.r(0)
        it.h(blendMode)
    }
    val maskPaint = z_2.a()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShimmerEffect) return false

        if (animationSpec != other.animationSpec) return false
        if (blendMode != other.blendMode) return false
        if (rotation != other.rotation) return false
        if (shaderColors != other.shaderColors) return false
        if (shaderColorStops != other.shaderColorStops) return false
        return shimmerWidth == other.shimmerWidth
    }

    override fun hashCode(): Int {
        var result = animationSpec.hashCode()
        result = 31 * result + blendMode
        result = 31 * result + rotation.hashCode()
        result = 31 * result + shaderColors.hashCode()
        result = 31 * result + (shaderColorStops?.hashCode() ?: 0)
        result = 31 * result + shimmerWidth.hashCode()
        return result
    }
}
