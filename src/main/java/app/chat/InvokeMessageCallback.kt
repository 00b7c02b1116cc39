/*
 * A function object that reports a click on a message's extra to the view model through
 * onExtraClicked.
 */
package app.chat

import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.ChatMessageCallbacks

internal class InvokeMessageCallback(
    private val viewModel: ChatMessageCallbacks,
    private val message: ChatMessage
) : () -> Unit
{
    override fun invoke()
    {
        viewModel.onExtraClicked(message)
    }
}
