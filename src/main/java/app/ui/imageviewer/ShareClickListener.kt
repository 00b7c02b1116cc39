package app.ui.imageviewer

import android.view.View
import android.widget.ImageButton
import fr.syvator.app.ui.media.image.ImageViewerActivity
import viewext.gone

class ShareClickListener(
    private val button: ImageButton,
    private val activity: ImageViewerActivity,
    private val attachment: ImageViewerAttachment
) : View.OnClickListener {
    /**
     * Hides the button and shows a copy without the low-resolution URL, that is the full image.
     * The stored attachment keeps its own URL.
     */
    override fun onClick(v: View?) {
        button.gone()
        activity.showAttachment(attachment.copy(lowResCdnUrl = null))
    }
}
