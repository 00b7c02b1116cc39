package app.provider

import androidx.compose.animation.core.AnimationSpec

import androidx.compose.animation.core.Animatable

import androidx.compose.animation.core.AnimationVector1D

import androidx.compose.ui.geometry.Offset

import androidx.compose.ui.graphics.Matrix

import androidx.compose.ui.graphics.Color

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle

class ShimmerEffect(
    val animationSpec: AnimationSpec<Float>,
    val blendMode: BlendMode,
    /**
     * The shimmer's rotation in degree.
     */
    val rotation: Float,
    /**
     * The colors of the shimmer gradient.
     */
    val shaderColors: List<Color>,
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
     * Progress starts at 0f, and ShimmerAnimationJob drives it toward 1f.
     */
    val progress: Animatable<Float, AnimationVector1D> = Animatable(0f)
    val matrix = Matrix()
    val startOffset = Offset(-shimmerWidth / 2, 0f)

    // The end offset is the start offset negated
    val endOffset = -startOffset

    /**
     * The paint is configured once, so blendMode applies for this instance's whole life.
     */
    val shimmerPaint = Paint().also {
        it.asFrameworkPaint().setAntiAlias(true)
        it.style = PaintingStyle.Fill
        it.blendMode = blendMode
    }
    val maskPaint = Paint()

    /**
     * Every constructor value is compared, but progress, matrix and paints are not. Two effects
     * can be equal while at different progress.
     */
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
        result = 31 * result + blendMode.hashCode()
        result = 31 * result + rotation.hashCode()
        result = 31 * result + shaderColors.hashCode()
        result = 31 * result + (shaderColorStops?.hashCode() ?: 0)
        result = 31 * result + shimmerWidth.hashCode()
        return result
    }
}
