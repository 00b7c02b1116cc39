package app.chat

import fr.syvator.app.ui.chat.PlayerCommand

/**
 * Forwards [PlayerCommand.Release] directly; any other command is handed to [setup],
 * which decides when to forward it.
 */
class ChatEventHandler2(
    private val onCommand: (PlayerCommand) -> Unit,
    private val setup: (() -> Unit) -> Unit,
) : (PlayerCommand) -> Unit {
    override fun invoke(event: PlayerCommand) {
        // Release is forwarded at once; every other command waits until setup runs the callback.
        if (event is PlayerCommand.Release) {
            onCommand(event)
            return
        } else {
            setup { onCommand(event) }
        }
    }
}
