/*
 * When the zoom controller reports a dismiss, toggles the owning viewer's fullscreen mode.
 */
package app.ui.imageviewer

import fr.syvator.app.ui.media.image.ImageViewerActivity
import app.ui.zoom.ImageZoomController

class ImageViewerDismissCallback(private val owner: ImageViewerActivity) : ImageZoomController.DismissListener {
    override fun onDismiss() = ImageViewerActivity.toggleFullscreen(owner)
}
