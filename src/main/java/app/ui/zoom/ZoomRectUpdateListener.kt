/*
 * Slides the image rectangle's top-left corner from a start rect to an end rect without changing
 * scale. correctBounds uses it for animated correction.
 */
package app.ui.zoom

import android.animation.ValueAnimator
import android.graphics.RectF
import android.widget.ImageView
import androidx.core.view.ViewCompat

/**
 * Animates the position of the image rectangle while its bounds are corrected.
 */
class ZoomRectUpdateListener(
    private val owner: ImageZoomController,
    private val startRect: RectF,
    private val endRect: RectF,
    private val imageView: ImageView
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Width and height of imageRect stay as they are; only its corner moves.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedValue as Float
        val startLeft = startRect.left
        val endLeft = endRect.left
        val startTop = startRect.top

        // Linear interpolation per axis: start left 40, end left 0, fraction 0.25 → 30.
        val newTop = (endRect.top - startTop) * fraction + startTop
        val newLeft = (endLeft - startLeft) * fraction + startLeft

        owner.imageRect.offsetTo(newLeft, newTop)

        ViewCompat.postInvalidateOnAnimation(imageView)
        // Updates the image matrix so the moved rect appears in the scheduled frame.
        owner.applyMatrix()
    }
}
