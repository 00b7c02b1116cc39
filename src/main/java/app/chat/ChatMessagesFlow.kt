/*
 * Feeds a flow collector with built chat messages for one channel key. With no chat it emits a
 * single null. Otherwise it combines the chat with the channel store, user and channel
 * observations, and ChatMessagesBuilder turns each combination into the emitted value.
 */
package app.chat

import fr.syvator.app.domain.entities.OrganizedMessages
import fr.syvator.app.domain.entities.userSlugs
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.ChatViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal suspend fun FlowCollector<Any?>.ChatMessagesFlow(
        chat: OrganizedMessages?,
        chatViewModel: ChatViewModel,
        key: MessageStoreKey)
{
    val messageFlow =
            if (chat == null)
            {
                flowOf(null)
            }
            else
            {
                val userSlugs = chat.userSlugs()
                val reactionFlow = flowOf(chat)
                // combine emits only after every source has emitted once, then calls
                // ChatMessagesBuilder again on each new value. reactionFlow supplies the chat as a
                // fixed first argument.
                combine(
                        reactionFlow,
                        chatViewModel.chatRepository.chanStore.observe(key.id),
                        chatViewModel.chatRepository.observeUsers(key.id, userSlugs),
                        chatViewModel.chatRepository.observeChan(key.id),
                        ChatMessagesBuilder(key, chatViewModel))
            }
    emitAll(messageFlow)
}
