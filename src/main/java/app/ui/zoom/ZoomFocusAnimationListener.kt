package app.ui.zoom

import android.animation.Animator
import android.graphics.PointF
import android.widget.ImageView

/**
 * Tracks the double tap zoom animation and refocuses on the tapped point when it ends at the fit scale
 */
class ZoomFocusAnimationListener(
    private val controller: ImageZoomController,
    private val start: Float,
    private val focusPoint: PointF,
    private val view: ImageView
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        controller.animating = true
    }

    override fun onAnimationEnd(animation: Animator) {
        controller.animating = false
        // The refocus runs only when the value passed as start equals fitScale.
        if (start == controller.fitScale) {
            controller.zoomAt(controller.fitScale, focusPoint.x, focusPoint.y)
            view.postInvalidate()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        // animating is cleared on cancel too, or double tap and pinch would stay blocked.
        controller.animating = false
    }

    override fun onAnimationRepeat(animation: Animator) {}

}
