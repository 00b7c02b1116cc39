/*
 * Player command handler bound to one chat message: play, pause and seek route that message
 * through the fragment's attachment view model, while release does nothing.
 */
package app.ui.attachment

import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.attachment.AttachmentHomeFragment
import fr.syvator.app.ui.chat.PlayerCommand

class ChatMessageAction(
    private val fragment: AttachmentHomeFragment,
    private val message: ChatMessage
) : (PlayerCommand) -> Unit {

    override fun invoke(cmd: PlayerCommand) {
        when (cmd) {
            is PlayerCommand.Play, is PlayerCommand.Pause, is PlayerCommand.SetPosition ->
                fragment.getAttachmentViewModel().routeMessage(message)
            PlayerCommand.Release -> Unit
        }
    }
}
