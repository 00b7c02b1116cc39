package app.ui

import app.prescription.enqueueSlugs
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.IUser
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.loader.ChatLoaderViewModel
import fr.syvator.app.ui.chat.BaseChatViewModel
import results.Outcome
import app.repository.waitAndReturn

class EnsureChatUserCoroutine(
  private val viewModel: ChatLoaderViewModel,
  private val key: MessageStoreKey,
  private val user: FullUser,
) {
  suspend fun run() {
    val team = key.team
    val slug = key.slug
    val userRepository = viewModel.userRepository
    // Use the cached user if present, otherwise make sure it is being fetched and wait for it.
    val cached = userRepository.userDataSource.userStore.get(TeamStoreKey(team, slug))
    val item: Outcome<IUser> = if (cached != null) {
      Outcome.OutcomeSuccess(cached)
    } else {
      val waitForUser = suspend { waitAndReturn(userRepository, team, slug) }
      // If the slug is already pending and fullJob exists with job.isActive true, the code only waits.
      // Otherwise it starts a fetch for this one slug, so there is a fetch to wait for.
      if (userRepository.pendingSlugs.getOrDefault(team, emptyList()).contains(slug)) {
        val job = userRepository.fullJob
        if (job != null && job.isActive) {
          waitForUser.invoke()
        } else {
          userRepository.enqueueSlugs(team, false, listOf(slug))
          waitForUser.invoke()
        }
      } else {
        userRepository.enqueueSlugs(team, false, listOf(slug))
        waitForUser.invoke()
      }
    }
    // A fetch error reports failure for the team and emits no state.
    when (item) {
      is Outcome.OutcomeError -> viewModel.notifyFailure(team)
      is Outcome.OutcomeSuccess -> {
        val it = item.data
        val canAccess = BaseChatViewModel.canAccessUser(user, it)
        // A user without access gets NoRight. Channels without access get Join instead.
        if (canAccess)  viewModel.channel.emit(ChatLoaderViewModel.State.Chat) else viewModel.channel.emit(ChatLoaderViewModel.State.NoRight)
      }
    }
  }
}
