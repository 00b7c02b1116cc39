/*
 * Moves the viewer's bars during a dismiss gesture: it records their start positions once, leaves
 * fullscreen, then fades and slides the bars apart.
 */
package app.ui.imageviewer

import android.widget.ImageView
import fr.syvator.app.ui.media.image.ImageViewerActivity

class ImageViewerTransitionHelper(private val binding: ImageViewerActivity) {
	/** The viewer whose bars this helper moves; the zoom controller finishes it on dismiss. */
	val activity: ImageViewerActivity get() = binding

	fun applyDismissProgress(iv: ImageView, progress: Float) {
		// NaN marks a position not yet recorded, so only the first call stores the y positions.
		if (binding.startX.isNaN()) binding.startX = binding.binding.appBar.y
		if (binding.startY.isNaN()) binding.startY = binding.binding.bottomBar.y
		if (binding.isFullscreen) ImageViewerActivity.toggleFullscreen(binding)
		// Alpha falls fast: progress 0.02 gives 0.6, progress 0.05 gives 0, and larger progress
		// goes negative.
		val scale = 1f - progress * 20f
		val delta = binding.binding.rootCoordinator.height * progress
		binding.binding.bottomBar.alpha = scale
		binding.binding.appBar.alpha = scale
		binding.binding.bottomBar.translationY = delta
		binding.binding.appBar.translationY = -delta
	}
}
