/*
 * Keeps the exchange chat screen's state in line with its channels by merging three flows: two
 * emit channel and video conference pairs, and the third is the user's team state from the view
 * model's repository. Each merged payload is handled in a fixed order. If no user has been emitted
 * yet, nothing happens. If both channels are null, the router opens the team URL. Otherwise,
 * channels the user is not a member of are dropped, and the current tab decides whether the state
 * is copied, replaced, or routed to the chat loader.
 */
package fr.syvator.app.ui.exchange.chat

import androidx.lifecycle.viewModelScope
import app.navigation.ChatTab
import app.navigation.ExchangeChatState
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.domain.entities.VideoConference
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import access.canAccessChan

class WatchChansCollector(
    private val chanFlow: Flow<Pair<FullChan?, VideoConference?>>, 
    private val userFlow: Flow<Pair<FullChan?, VideoConference?>>,
    private val viewModel: ExchangeChatViewModel
) {
    /**
     * Suspends for as long as the combined flow is collected. combine emits only once each of the
     * three flows has produced a value, then again on every later value from any of them.
     */
    suspend fun watchChans() {
        val userState = viewModel.userRepository.observeTeamState(viewModel.teamId)
        combine(chanFlow, userFlow, userState) { topChanState, subChanState, user ->
            ExchangeChatViewModel.ExchangeChatWatchPayload(
                topChan = topChanState.first,
                topChanVc = topChanState.second,
                subChan = subChanState.first,
                subChanVc = subChanState.second,
                user = user
            )
        }.collect { state ->
            val user = state.user ?: return@collect
            val teamId = viewModel.teamId
            val topChan = state.topChan
            val subChan = state.subChan
            // With neither channel present there is nothing to show, so the screen leaves for the
            // team.
            if (topChan == null && subChan == null) {
                viewModel.router.openUrl(teamId)
                return@collect
            }
            // A channel the user is not a member of counts as absent from here on, so it never
            // reaches the state.
            val newTopChan = topChan?.takeIf { it.isMember }
            val newSubChan = subChan?.takeIf { it.isMember }
            when (viewModel.mutableState.value.currentTab) {
                // On the Pulse tab, all four fields are copied as they are, so a null channel
                // clears that side of the state.
                ChatTab.Pulse -> viewModel.mutableState.update { current ->
                    current.copy(
                        topChan = newTopChan,
                        topChanVc = state.topChanVc,
                        subChan = newSubChan,
                        subChanVc = state.subChanVc
                    )
                }
                ChatTab.Public, ChatTab.Private -> {
                    // Only when both channels are member channels does the current state keep its
                    // other fields through copy.
                    if (newTopChan != null && newSubChan != null) {
                        viewModel.mutableState.update { current ->
                            current.copy(
                                topChan = newTopChan,
                                topChanVc = state.topChanVc,
                                subChan = newSubChan,
                                subChanVc = state.subChanVc
                            )
                        }
                    } else if (newTopChan != null) {
                        // A new ExchangeChatState is built here rather than copied, so fields not
                        // passed take the constructor's values. For example, on the Private tab
                        // with a non-member sub channel and a member top channel, the state
                        // becomes the Public tab with no sub channel.
                        viewModel.mutableState.update {
                            ExchangeChatState(
                                topChan = newTopChan,
                                topChanVc = state.topChanVc,
                                subChan = null,
                                subChanVc = null,
                                currentTab = ChatTab.Public
                            )
                        }
                    } else if (newSubChan != null) {
                        // Mirrors the branch above for a sub channel alone: the top side is
                        // cleared and the tab switches to Private.
                        viewModel.mutableState.update {
                            ExchangeChatState(
                                topChan = null,
                                topChanVc = null,
                                subChan = newSubChan,
                                subChanVc = state.subChanVc,
                                currentTab = ChatTab.Private
                            )
                        }
                    } else if (topChan?.let { canAccessChan(user, it) } != null) {
                        // The emit runs in a separate coroutine, so this collector does not wait
                        // on it before handling the next payload.
                        viewModel.viewModelScope.launch {
                            viewModel.mutableEffects.emit(ChatLoaderEvent.NavigateToChatLoader(MessageStoreKey(teamId, ChatType.CHAN, topChan.slug)))
                        }
                    } else if (subChan?.let { canAccessChan(user, it) } != null) {
                        viewModel.viewModelScope.launch { 
                            viewModel.mutableEffects.emit(ChatLoaderEvent.NavigateToChatLoader(MessageStoreKey(teamId, ChatType.CHAN, subChan.slug)))
                        }
                    } else {
                        viewModel.router.openUrl(teamId)
                    }
                }
            }
        }
    }
}
