package exchange

import app.navigation.ExchangeTabChatJob
import fr.syvator.app.ui.chat.ChatViewModel
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * What an exchange chat tab runs while its lifecycle is started (SwitchFunction kind 1 launches it
 * in the lifecycle's scope): [ExchangeTabChatJob] for [viewModel]'s chat in [fragment], which
 * closes the "message not sent" dialog once the message is sent. [completion] is the continuation
 * slot that the coroutine classes take (null for a new launch, which brings its own).
 */
class ChatStartEffect(
    private val viewModel: ChatViewModel,
    private val fragment: ExchangeChatFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ExchangeTabChatJob(viewModel, fragment).execute()
}
