package chatinput

import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.ui.chat.ChatViewModel.FileToUpload as Attachment
import kotlinx.collections.immutable.ImmutableList

/**
 * What the chat input bar reports besides its actions: the draft, each time the text or one of the
 * attachments or the extra data to send change (and once when the bar first shows).
 */
interface ChatInputController {
    fun onDraftChanged(
        text: String,
        attachments: ImmutableList<Attachment>,
        extras: ImmutableList<IMessage.ExtraData>,
    )
}
