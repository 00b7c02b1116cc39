package app.chat

import fr.syvator.app.ui.chat.PlayerCommand

/** A player command from a message's extra (its audio record): through the card's action runner, to [onRetry]. */
internal class ExtraRetryAction(
    private val onRetry: (PlayerCommand) -> Unit,
    private val onExtraAction: (() -> Unit) -> Unit,
) : (PlayerCommand) -> Unit {
    override fun invoke(command: PlayerCommand) {
        onExtraAction { onRetry(command) }
    }
}
