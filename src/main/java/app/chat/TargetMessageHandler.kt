package app.chat

import fr.syvator.app.domain.entities.message.TargetMessage
import fr.syvator.app.ui.chat.ChatViewModel

/** Passes the target message on to the view model. */
class TargetMessageHandler(
    private val viewModel: ChatViewModel
) : (TargetMessage) -> Unit {
    override operator fun invoke(m: TargetMessage)
    {
        // The second setTarget argument is always false for this handler.
        viewModel.setTarget(m, false)
    }
}
