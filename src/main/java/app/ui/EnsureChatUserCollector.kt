/*
 * Picks the access check for the chat type on each user update. Channel and user chats launch
 * their check in the given scope, so collect returns without waiting for it. Every other type
 * emits Chat at once, inside collect.
 */
package app.ui

import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.loader.ChatLoaderViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EnsureChatUserCollector(
  private val key: MessageStoreKey,
  private val scope: CoroutineScope,
  private val viewModel: ChatLoaderViewModel,
) {
  suspend fun collect(user: FullUser) {
    when (key.type) {
      ChatType.CHAN -> scope.launch { EnsureChatChannelCoroutine(viewModel, key, user).run() }
      ChatType.USER -> scope.launch { EnsureChatUserCoroutine(viewModel, key, user).run() }
      // Synthesis and staff chats open as they are.
      else -> viewModel.channel.emit(ChatLoaderViewModel.State.Chat)
    }
  }

}
