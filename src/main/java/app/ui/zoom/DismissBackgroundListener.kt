package app.ui.zoom

import android.animation.ValueAnimator
import android.widget.ImageView
import kotlin.math.max
import kotlin.math.min

/**
 * Updates the background alpha and the dismiss progress while the image moves back after an
 * incomplete swipe.
 */
class DismissBackgroundListener(
    private val owner: ImageZoomController,
    private val imageView: ImageView
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Progress comes from the view's current drag distance, not from the animation fraction. It is
     * clamped to 0..1. For example, 200 px dragged in a 1000 px layout gives 0.2, which is
     * background alpha 204.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = max(
            min(
                owner.dismissDistance() / (owner.layoutRect.height() - 0f),
                1f
            ),
            0f
        )

        owner.setBackgroundAlpha(progress)

        val dismissCallback = owner.closeCallback
        dismissCallback?.applyDismissProgress(imageView, progress)
    }
}
