/*
 * Zooms around a fixed focus point on each animation frame, then redraws.
 */
package app.ui.zoom

import android.animation.ValueAnimator
import android.graphics.PointF
import android.widget.ImageView
import androidx.core.view.ViewCompat

/**
 * Animates zooming around a focal point.
 */
class PanUpdateListener(
    private val owner: ImageZoomController,
    private val focusPoint: PointF,
    private val imageView: ImageView
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * The animated value is the new scale itself, so the animator must produce Float values,
     * otherwise the cast throws ClassCastException.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val newScale = animation.animatedValue as Float
        val centerX = focusPoint.x
        val centerY = focusPoint.y

        owner.zoomAt(newScale, centerX, centerY)

        // The redraw is only scheduled for the next frame, so applying the matrix afterwards still
        // shows in it.
        ViewCompat.postInvalidateOnAnimation(imageView)
        owner.applyMatrix()
    }
}
