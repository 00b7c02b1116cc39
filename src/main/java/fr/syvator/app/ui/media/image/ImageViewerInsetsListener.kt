package fr.syvator.app.ui.media.image

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Keeps the viewer's app bar and image container below the status bar and its bottom bar above the
 * navigation bar, and consumes the insets.
 */
class ImageViewerInsetsListener(private val activity: ImageViewerActivity) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Insets are stored once while zero and reused afterwards; a real zero inset is read again
        // on every dispatch.
        if (activity.topInset == 0) {
            activity.topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        }
        if (activity.bottomInset == 0) {
            activity.bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        }
        val binding = activity.binding
        // Reassigning layoutParams requests a relayout; changing a margin alone would not.
        listOf(binding.appBar, binding.frameContainer).forEach { top ->
            top.layoutParams = (top.layoutParams as CoordinatorLayout.LayoutParams).apply { topMargin = activity.topInset }
        }
        binding.constraintRoot.layoutParams =
            (binding.constraintRoot.layoutParams as CoordinatorLayout.LayoutParams).apply { bottomMargin = activity.bottomInset }
        // Consumed, so child views receive no further insets.
        return WindowInsetsCompat.CONSUMED
    }
}
