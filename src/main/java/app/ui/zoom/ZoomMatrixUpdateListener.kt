/*
 * Moves the image's scale and top-left corner linearly from start to end values on each animation
 * frame. animateToFit uses it to return to fit scale.
 */
package app.ui.zoom

import android.animation.ValueAnimator
import android.widget.ImageView
import androidx.core.view.ViewCompat

/**
 * Animates the zoom scale and position of the image during matrix-based transformations.
 */
class ZoomMatrixUpdateListener(
    private val owner: ImageZoomController,
    private val startZoom: Float,
    private val endZoom: Float,
    private val startX: Float,
    private val endX: Float,
    private val startY: Float,
    private val endY: Float,
    private val imageView: ImageView
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Fraction runs from 0 to 1; the scale interpolates linearly: start 2, end 1, fraction 0.5
        // → 1.5.
        val fraction = animation.animatedValue as Float

        owner.currentScale = (endZoom - startZoom) * fraction + startZoom

        val translatedX = (endX - startX) * fraction + startX
        // The rects are recomputed at the new scale before moving, so the offsetTo uses the rect's
        // current size.
        owner.updateDisplayRect()
        owner.imageRect.offsetTo(translatedX, (endY - startY) * fraction + startY)
        // While animateToFit's animating flag is set, this call returns immediately; the end
        // listener performs the final correction.
        owner.correctBounds(false)

        ViewCompat.postInvalidateOnAnimation(imageView)
        owner.applyMatrix()
    }
}
