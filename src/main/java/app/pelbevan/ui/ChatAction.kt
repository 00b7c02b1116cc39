/*
 * The events a chat screen reacts to: opening an attachment, or going back.
 */
package app.pelbevan.ui

import fr.syvator.app.domain.entities.BaseAttachment

sealed class ChatAction {

    data class OpenAttachment(
        val attachment: BaseAttachment,
    ) : ChatAction()

    data object PopBackStack : ChatAction()
}
