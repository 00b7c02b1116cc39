/*
 * Fades the viewer's image by copying the given animator's Float value into imageView alpha on
 * every update; non-Float values make the cast throw.
 */
package app.ui.imageviewer

import android.animation.ValueAnimator
import fr.syvator.app.ui.media.image.ImageViewerActivity

class OverlayFadeListener(
    private val activity: ImageViewerActivity,
    private val anim: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.imageView.alpha = anim.animatedValue as Float
    }
}
