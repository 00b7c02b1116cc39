package app.ui.imageviewer

import android.view.View
import android.widget.ImageButton
import fr.syvator.app.ui.media.image.ImageViewerActivity

class ShareClickListener(
    private val button: ImageButton,
    private val activity: ImageViewerActivity,
    private val attachment: ImageViewerAttachment
) : View.OnClickListener {
    /**
     * Shows a copy with error cleared. The stored attachment keeps its own error.
     */
    override fun onClick(v: View?) {
        f0.g_2.w(button)
        activity.showAttachment(attachment.copy(error = null))
    }
}
