/*
 * Closed set of screen events: pop the back stack, open an attachment, or open the chan module
 * config.
 */
package pelbevan.ui

import fr.syvator.app.domain.entities.BaseAttachmentImpl

sealed class ViewEvent {
    data object PopBackStack : ViewEvent()
    data class OpenAttachment(val attachment: BaseAttachmentImpl) : ViewEvent()
    data object OpenChanModuleConfig : ViewEvent()
}
