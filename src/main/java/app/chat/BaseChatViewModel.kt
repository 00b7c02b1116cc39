/*
 * Watches one channel together with its team's user state and sends the user away when access to
 * that channel is denied. watchChan combines the two repository flows and, whenever both values
 * are present, passes them to updateChatAccess with a flag saying whether the channel has an
 * exchange link. updateChatAccess cancels the shared watchJob before navigating, so a denied
 * channel triggers navigation once and not on every later emission.
 */
package app.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation2.Router
import app.repository.ChanRepository
import app.repository.UserRepository
import access.canAccessChan
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.NavigateToLoaderAction
import fr.syvator.app.ui.chat.NavigateToStartDestinationAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

abstract class BaseChatViewModel(val router: Router, val chanRepository: ChanRepository, val userRepository: UserRepository) : ViewModel() {

  val chanFlowSource = MutableSharedFlow<Any>()

  val chanFlow = chanFlowSource.asSharedFlow()

  /**
   * Holds the single active watch; each watchChan call replaces it.
   */
  var watchJob: Job? = null

  fun watchChan(key: TeamStoreKey) {
    // Cancelling first keeps one watch running when the user switches channels.
    watchJob?.cancel()
    watchJob = viewModelScope.launch {
      chanRepository.observeChanFull(key).combine(userRepository.observeTeamState(key.team)) { chan, user -> chan to user }
        .collectLatest { (chan, user) ->
          if (chan == null || user == null) return@collectLatest
          // navigate is true when either exchange field is set, e.g. a channel with only
          // exchangeSubchan set passes true.
          if (chan.exchangeTopchan == null && chan.exchangeSubchan == null) updateChatAccess(key, user, chan, false)
          else updateChatAccess(key, user, chan, true)
        }
    }
  }

  /**
   * canAccessChan gives true, false or null. True changes nothing; false and null both stop the watch.
   */
  open fun updateChatAccess(requestedChan: TeamStoreKey, user: FullUser, chan: FullChan, navigate: Boolean) {
    val team = requestedChan.team

    when (canAccessChan(user, chan)) {
      true -> {}

      false -> {
        // The navigation coroutines below run in viewModelScope rather than in watchJob, so they
        // survive this cancellation even when it is called from inside the watch itself.
        watchJob?.cancel()
        // With an exchange link, the start destination is opened and the loader is skipped.
        if (navigate) {
          viewModelScope.launch { NavigateToStartDestinationAction(this@BaseChatViewModel)() }
          return
        }
        // Without a link, the loader is opened for the same channel's messages, keyed by team,
        // ChatType.CHAN and the requested channel id.
        val messageKey = MessageStoreKey(team, ChatType.CHAN, requestedChan.chan)
        viewModelScope.launch { NavigateToLoaderAction(this@BaseChatViewModel, messageKey)() }
      }

      null -> {
        watchJob?.cancel()
        if (navigate) {
          viewModelScope.launch { NavigateToStartDestinationAction(this@BaseChatViewModel)() }
          return
        }
        // A null result goes straight to the team's URL through the router, not through chanFlow.
        router.openUrl(team)
      }
    }
  }
}
