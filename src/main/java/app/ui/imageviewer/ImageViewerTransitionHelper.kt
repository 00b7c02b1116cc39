package app.ui.imageviewer

import android.widget.ImageView
import fr.syvator.app.ui.media.image.ImageViewerActivity

class ImageViewerTransitionHelper(private val binding: ImageViewerActivity) {
	fun applyDismissProgress(iv: ImageView, progress: Float) {
		// Start values are captured once, on the first call while they are still NaN.
		if (binding.startX.isNaN()) binding.startX = binding.binding.topBar.y
		if (binding.startY.isNaN()) binding.startY = binding.binding.bottomBar.y
		if (binding.isFullscreen) binding.toggleFullscreen()
		// Bars are fully transparent at progress 0.05 (1 - 0.05*20 = 0). With a height of 2000,
		// they slide 100 apart.
		val scale = 1f - progress * 20f
		val delta = binding.binding.rootLayout.height * progress
		binding.binding.bottomBar.alpha = scale
		binding.binding.topBar.alpha = scale
		binding.binding.bottomBar.translationY = delta
		binding.binding.topBar.translationY = -delta
	}
}
