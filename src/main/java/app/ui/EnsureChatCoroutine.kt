package app.ui

import f0.g_2
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.loader.ChatLoaderViewModel
import io.c0_2
import io.x0_2
import kotlinx.coroutines.CoroutineScope

class EnsureChatCoroutine(
  private val viewModel: ChatLoaderViewModel,
  private val scope: CoroutineScope,
  private val key: MessageStoreKey,
) {
  /**
   * Every user emitted for key.team goes to one EnsureChatUserCollector that is created once for
   * this run.
   */
  suspend fun run() = g_2.j(c0_2(x0_2(viewModel.userRepository4.observeCurrentUser(key.team))),
      EnsureChatUserCollector(key, scope, viewModel)::collect)
}
