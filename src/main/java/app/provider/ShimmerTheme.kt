/*
 * Describes how a shimmer looks: an animation spec, gradient colors with optional stops, and a
 * width. The blend mode is fixed at 6 and the rotation at 15 degrees. equals compares all six
 * values and hashCode combines the same six, so equal themes hash alike. shimmerWidth is compared
 * through e_2.b rather than with ==.
 */
package app.provider

import k3.e_2

import u.n0_2

import v1.f0_2

import v1.r0_2

class ShimmerTheme(
    val animationSpec: n0_2,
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
    /**
     * The shimmer's blend mode.
     */
    val blendMode: Int = 6

    /**
     * The shimmer's rotation in degree.
     */
    val rotation: Float = 15f

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShimmerTheme) return false

        if (animationSpec != other.animationSpec) return false
        if (blendMode != other.blendMode) return false
        // Unlike !=, compareTo treats NaN as equal to itself and treats 0f and -0f as different;
        // since rotation is always 15f here, both give the same result.
        if (rotation.compareTo(other.rotation) != 0) return false
        if (shaderColors != other.shaderColors) return false
        if (shaderColorStops != other.shaderColorStops) return false
        return e_2.b(shimmerWidth, other.shimmerWidth)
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

    /**
     * blendMode and shimmerWidth are formatted through f0_2.b and e_2.h instead of in their plain
     * number form.
     */
    override fun toString(): String = "ShimmerTheme(" +
        "animationSpec=$animationSpec, " +
        "blendMode=${f0_2.b(blendMode)}, " +
        "rotation=$rotation, " +
        "shaderColors=$shaderColors, " +
        "shaderColorStops=$shaderColorStops, " +
        "shimmerWidth=${e_2.h(shimmerWidth)}" +
        ")"
}
