package app.ui

import aq.b_2
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.IUser
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.loader.ChatLoaderViewModel
import fr.syvator.app.ui.chat.BaseChatViewModel
import results.Outcome
import app.repository.UserWaitAndReturn

class EnsureChatUserCoroutine(
  private val viewModel: ChatLoaderViewModel,
  private val key: MessageStoreKey,
  private val user: FullUser,
) {
  suspend fun run() {
    val team = key.team
    val slug = key.slug
    val userRepository = viewModel.userRepository4
    // Use the cached user if present, otherwise make sure it is being fetched and wait for it.
    val cached = userRepository.store.cache.get(TeamStoreKey(team, slug))
    val item: Outcome<IUser> = if (cached != null) {
      Outcome.OutcomeSuccess(cached)
    } else {
      val waitForUser = UserWaitAndReturn(userRepository, team, slug, null)
      // If the slug is already pending and fetchJob exists with job.a() true, the code only waits.
      // Otherwise it starts a fetch for this one slug, so there is a fetch to wait for.
      if (userRepository.pendingSlugs.getOrDefault(team, emptyList()).contains(slug)) {
        val job = userRepository.fetchJob
        if (job != null && job.a()) {
          waitForUser.invoke()
        } else {
          userRepository.fetchUsers(team, false, b_2.k(slug))
          waitForUser.invoke()
        }
      } else {
        userRepository.fetchUsers(team, false, b_2.k(slug))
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
