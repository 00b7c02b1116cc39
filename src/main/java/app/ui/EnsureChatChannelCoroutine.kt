/*
 * Resolves whether the user may open a channel chat. It loads the channel named by the key through
 * safeCall. A load error is reported with notifyFailure; on success it emits a loader state on
 * viewModel.channel. Exchange channels (either exchange field set) and plain channels both use
 * checkChanAccess: true opens the chat, false asks to join, and null reports failure.
 */
package app.ui

import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.loader.ChatLoaderViewModel
import results.Outcome
import app.repository.LoadChanAction
import repository.safeCall

class EnsureChatChannelCoroutine(
  private val viewModel: ChatLoaderViewModel,
  private val key: MessageStoreKey,
  private val user: FullUser,
) {
  suspend fun run() {
    val team = key.team
    val chanRepository = viewModel.chanRepository
    val item = safeCall(chanRepository, LoadChanAction(chanRepository, team, key.slug))
    when (item) {
      is Outcome.OutcomeError -> viewModel.notifyFailure(team)
      is Outcome.OutcomeSuccess -> {
        val it = item.data
        if (it.exchangeTopchan != null || it.exchangeSubchan != null) {
          when (viewModel.checkChanAccess(user, it)) {
            true -> {
              // Each missing exchange name falls back to the channel slug, e.g. top "a", sub null,
              // slug "b" gives Exchange("a", "b").
              viewModel.channel.emit(ChatLoaderViewModel.State.Exchange(it.exchangeTopchan
                  ?: it.slug, it.exchangeSubchan
                  ?: it.slug))
            }

            false -> {
              viewModel.channel.emit(ChatLoaderViewModel.State.Join)
            }

            // A null access result cannot be decided either way, so it is reported as a failure
            // rather than guessed.
            null -> {
              viewModel.notifyFailure(team)
            }
          }
        }
        else {
          when (viewModel.checkChanAccess(user, it)) {
            true -> viewModel.channel.emit(ChatLoaderViewModel.State.Chat)
            false -> viewModel.channel.emit(ChatLoaderViewModel.State.Join)
            null -> viewModel.notifyFailure(team)
          }
        }
      }
    }
  }
}
