/*
 * On each frame, copies the given animator's value onto the viewer's surfaceView alpha; the
 * animator must produce Floats or the cast throws.
 */
package app.ui.imageviewer

import android.animation.ValueAnimator
import fr.syvator.app.ui.media.image.ImageViewerActivity

class BottomBarAlphaListener(
    private val activity: ImageViewerActivity,
    private val anim: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.surfaceView.alpha = anim.animatedValue as Float
    }
}
