/*
 * On every animation frame, sets the app bar and bottom bar alpha to the given animator's Float
 * value, so both controls fade together.
 */
package app.ui.imageviewer

import android.animation.ValueAnimator
import fr.syvator.app.ui.media.image.ImageViewerActivity

class ControlsAlphaListener(
    private val activity: ImageViewerActivity,
    private val anim: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.binding.appBar.alpha = anim.animatedValue as Float
        activity.binding.bottomBar.alpha = anim.animatedValue as Float
    }
}
