/*
 * Handles pinch zoom. Each scale step multiplies the controller's current scale by the detector's
 * factor, capped at maxScale, and recomputes the image rect. It then shifts the rect so the image
 * point under the clamped focus stays under it, and finally lets the controller correct the
 * bounds.
 */
package app.ui.zoom

import android.graphics.RectF
import android.view.ScaleGestureDetector
import kotlin.math.max
import kotlin.math.min

class ZoomScaleListener(
    private val controller: ImageZoomController
): ScaleGestureDetector.OnScaleGestureListener {

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean = true

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // While a drag-to-dismiss is in progress or an animation runs, returning false lets the
        // detector keep accumulating the factor instead of consuming it.
        if (controller.dismissDistance() > 0 || controller.animating) {
            return false
        }
        val factor = detector.scaleFactor
        val focusX = detector.focusX
        val focusY = detector.focusY
        if (detector.scaleFactor == 1.0f) return true
        controller.currentScale =
            min(controller.maxScale, controller.currentScale * factor)
        val start = RectF(controller.imageRect)
        controller.updateDisplayRect()
        val end = controller.imageRect
        val newFocusX = max(
            min(
                focusX,
                controller.limitRect.right
            ), controller.limitRect.left
        )
        val newFocusY = max(
            min(
                focusY,
                controller.limitRect.bottom
            ), controller.limitRect.top
        )
        // Map the focus point from the previous image rect onto the rescaled one
        val startWidth = start.right - start.left
        // Divide by 0 protection
        val newPointX =
            if (startWidth == 0.0f) 0.0f else (end.right - end.left) * (newFocusX - start.left) / startWidth + end.left
        val startHeight = start.bottom - start.top
        // Divide by 0 protection
        val newPointY =
            if (startHeight == 0.0f) 0.0f else (end.bottom - end.top) * (newFocusY - start.top) / startHeight + end.top
        // Example: with a start rect at left 0 and width 100 and a focus at 50, a new rect at left
        // 0 and width 200 puts that point at 100, so the pan is -50.
        val panX = newFocusX - newPointX
        val panY = newFocusY - newPointY
        controller.imageRect.offset(panX, panY)
        controller.correctBounds(false)
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
    }


}
