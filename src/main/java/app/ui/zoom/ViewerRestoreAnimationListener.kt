/*
 * Restores the viewer's app bar and bottom bar when an animation finishes. On end, it makes both
 * bars fully opaque and moves them back to positions stored on the activity; start, cancel and
 * repeat do nothing.
 */
package app.ui.zoom

import android.animation.Animator
import android.widget.ImageView

import fr.syvator.app.ui.media.image.ImageViewerActivity

/**
 * Reset elements to initial position
 */
class ViewerRestoreAnimationListener(
    private val controller: ImageZoomController,
    view: ImageView
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // Without a close callback the end event changes nothing.
        controller.closeCallback?.let { callback ->
            val activity: ImageViewerActivity = callback.activity
            activity.binding.appBar.alpha = 1.0f
            activity.binding.bottomBar.alpha = 1.0f
            activity.binding.appBar.y = activity.startX
            activity.binding.bottomBar.y = activity.startY
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
