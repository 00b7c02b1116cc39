/*
 * Watches the team's user state, dropping nulls and repeated values. collectLatest hands each new
 * user to a fresh EnsureChatUserCollector and cancels a collect still running for the previous
 * user. Coroutines that collect launches in scope are not cancelled by this.
 */
package app.ui

import kotlinx.coroutines.flow.collectLatest
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.loader.ChatLoaderViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.CoroutineScope

class EnsureChatCoroutine(
  private val viewModel: ChatLoaderViewModel,
  private val scope: CoroutineScope,
  private val key: MessageStoreKey,
) {
  suspend fun run() = viewModel.userRepository.observeTeamState(key.team).filterNotNull().distinctUntilChanged().collectLatest(
      EnsureChatUserCollector(key, scope, viewModel)::collect)
}
