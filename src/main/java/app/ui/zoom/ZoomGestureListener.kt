/*
 * Turns taps and drags on a zoomable image into actions on the shared ImageZoomController. A
 * confirmed single tap asks the zoom callback to dismiss, and a double tap either animates back to
 * the fit scale or zooms in toward the tapped point. A scroll pans the image while it is zoomed
 * past fit; at exactly the fit scale with one finger, it drags the image vertically as a dismiss
 * gesture. All state lives on the controller.
 */
package app.ui.zoom

import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.max
import kotlin.math.min

import timber.log.Timber

class ZoomGestureListener(
    private val controller: ImageZoomController
) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Simple/Double tap
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        controller.zoomCallback?.onDismiss()
        return true
    }

    override fun onDown(e: MotionEvent): Boolean = true

    override fun onDoubleTap(e: MotionEvent): Boolean {
        Timber.Forest.d(e.toString())
        // Double taps during a running animation are consumed but ignored, so two animators never
        // drive the scale at once.
        if (controller.animating) return true
        if (controller.currentScale > controller.fitScale) {
            controller.animateToFit(false)
        } else {
            // If the image view is gone, the double tap does nothing.
            controller.imageViewRef.get()?.let { image ->
                val start = controller.currentScale
                // Target scale is 5x the fit scale times the dismiss factor
                val end = controller.fitScale * 5.0f * controller.dismissFactor
                var pointX = e.x
                var pointY = e.y

                // Clamp the tapped point into the image rect, relative to its top-left corner
                pointX =
                    if (pointX < controller.imageRect.left) max(
                        0f,
                        pointX - controller.imageRect.left
                    ) else if (pointX > (controller.imageRect.width() + controller.imageRect.left)) min(
                        controller.imageRect.width(),
                        pointX - controller.imageRect.left
                    ) else (pointX - controller.imageRect.left)
                // Example: with an image rect at left 100 and width 400, a tap at x 50 gives 0, a
                // tap at 600 gives 400 and a tap at 300 gives 200.
                pointY =
                    if (pointY < controller.imageRect.top) max(
                        0f,
                        pointY - controller.imageRect.top
                    ) else if (pointY > (controller.imageRect.height() + controller.imageRect.top)) min(
                        controller.imageRect.height(),
                        pointY - controller.imageRect.top
                    ) else (pointY - controller.imageRect.top)
                val point = PointF(pointX, pointY)
                val animator = ValueAnimator.ofFloat(start, end)
                animator.duration = 250L
                animator.interpolator = controller.zoomInterpolator
                // The update listener applies each animated scale around the clamped point. The
                // focus listener sets animating for the animation's life and clears it on end or
                // cancel.
                animator.addUpdateListener(PanUpdateListener(controller, point, image))
                animator.addListener(
                    ZoomFocusAnimationListener(
                        controller,
                        end,
                        point,
                        image
                    )
                )
                animator.start()
            }
        }
        return true
    }

    /**
     * Drag
     */
    override fun onScroll(
        from: MotionEvent?,
        to: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // Drag pan
        if (to.pointerCount in 1..2 && controller.currentScale > controller.fitScale) {
            var panX = 0f
            var panY = 0f
            // Scroll distances are the previous position minus the current one, so negating them
            // moves the image with the finger; axes that cannot pan stay at 0.
            if (controller.horizontalPannable) panX = -distanceX
            if (controller.verticalPannable) panY = -distanceY
            // Example: with left at -30, a pan of +50 would give +20, so the pan becomes 30 and
            // the left edge stops at 0.
            if (controller.horizontalPannable && controller.imageRect.left + panX > 0) {
                panX = -controller.imageRect.left
            }
            if (controller.verticalPannable && controller.imageRect.top + panY > 0) {
                panY = -controller.imageRect.top
            }
            // The right and bottom edges may not move inside limitRect.
            if (controller.horizontalPannable && controller.imageRect.right + panX < controller.limitRect.right) {
                panX = controller.limitRect.right - controller.imageRect.right
            }
            if (controller.verticalPannable && controller.imageRect.bottom + panY < controller.limitRect.bottom) {
                panY = controller.limitRect.bottom - controller.imageRect.bottom
            }
            controller.imageRect.offset(panX, panY)
            controller.applyMatrix()
        } else if (to.pointerCount == 1 && controller.currentScale == controller.fitScale) {
            // Drag to close
            controller.imageViewRef.get()?.let { image ->
                if (controller.pendingY.isNaN()) {
                    controller.pendingY = distanceY
                    return true
                }
                val translateY = image.y
                // minScale acts here as a drag speed multiplier, updated below from the dismiss
                // progress.
                image.y = translateY - distanceY * controller.minScale
                val distance = controller.dismissDistance()
                var factor = distance / controller.layoutRect.height()
                factor = max(min(factor, 1f), 0f)
                // Drag speed is full up to 10% progress, then fades out to none at 20%
                if (factor > 0.1f) {
                    // Example: a dismiss distance of 150 over a layout height of 1000 gives factor
                    // 0.15 and speed 0.5; at 0.25 the image stops following the finger.
                    controller.minScale = if (factor <= 0.2f) (0.2f - factor) * 10f else 0f
                } else {
                    controller.minScale = 1.0f
                }
                controller.setBackgroundAlpha(factor)
                controller.closeCallback?.applyDismissProgress(image, factor)
            }
        }
        return true
    }
}
