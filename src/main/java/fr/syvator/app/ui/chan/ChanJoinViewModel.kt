/*
 * Holds the join screen's state and supplies this screen's versions of the BaseChatViewModel
 * hooks. resolveChatDestination either sends the user to the chat loader when access is granted,
 * fills UiState with the chan so the join card shows, or reports a failure when access is
 * undetermined. join runs joinChan in viewModelScope and, when no error results, navigates to the
 * loader again.
 */
package fr.syvator.app.ui.chan

import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.IFullChan
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.BaseChatViewModel
import fr.syvator.app.ui.chat.ReactionHistoryEffect

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import app.navigation2.Router

import app.core.AppUiState

import app.repository.ChanRepository
import app.repository.MessageRepository
import app.repository.UserRepository

import results.AppError

class ChanJoinViewModel(
    router: Router,
    appUiState: AppUiState,
    chanRepository: ChanRepository,
    messageRepository: MessageRepository,
    userRepository: UserRepository,
) : BaseChatViewModel(router, appUiState, chanRepository, messageRepository, userRepository) {

    /**
     * The defaults start with loading true, so the screen shows the spinner until
     * resolveChatDestination stores a chan.
     */
    data class UiState(
        val loading: Boolean = true,
        val requestLoading: Boolean = false,
        val chan: IFullChan? = null,
        val error: AppError? = null,
    )

    /**
     * Writes set value to a copy here and in joinChan. Each write reads value and casts it to
     * UiState.
     */
    val uiState = MutableStateFlow(UiState())
    /**
     * A read-only view of uiState, handed out for collection.
     */
    val uiStateFlow = uiState.asStateFlow()

    /**
     * The join button's action: requestLoading stays true until joinChan ends; with no error the
     * chat loader opens for the chan, which decides again between the chat and this screen.
     */
    fun join(chan: IFullChan, storeKey: TeamStoreKey) {
        /**
         * Clearing error before the request means the check after joinChan sees only this
         * attempt's error.
         */
        uiState.value = uiState.value.copy(requestLoading = true, error = null)
        viewModelScope.launch {
            joinChan(chan, storeKey)
            // joinChan has already stored any error outcome and cleared requestLoading when this
            // is read.
            if (uiState.value.error == null) {
                tryEmitEffect(
                    ReactionHistoryEffect.NavigateToLoader(
                        MessageStoreKey(storeKey.teamId, ChatType.CHAN, storeKey.chatId)
                    )
                )
            }
        }
    }

    /**
     * Does nothing on this screen; all parameters are ignored.
     */
    override fun switchChat(
        key: TeamStoreKey,
        currentUser: FullUser,
        user: FullUser,
    ) {
    }

    override fun resolveChatDestination(
        storeKey: TeamStoreKey,
        currentUser: FullUser,
        chan: FullChan,
        message: BaseChatViewModel.ExchangeChatResult?,
    ) {
        // The access check has three results: true means access, false means the user must join,
        // and null leads to the failure path.
        when (checkChanAccess(currentUser, chan)) {
            true -> {
                // The chat job is cancelled before leaving for the loader, and also on the failure
                // path below.
                cancelChatJob()
                tryEmitEffect(
                    ReactionHistoryEffect.NavigateToLoader(
                        MessageStoreKey(
                            storeKey.teamId,
                            ChatType.CHAN,
                            storeKey.chatId,
                        )
                    )
                )
            }

            // Only this branch ends loading, and it stores the chan that the screen then draws.
            false -> uiState.value = (uiState.value as UiState).copy(loading = false, chan = chan)

            null -> {
                cancelChatJob()
                notifyFailure(storeKey.teamId)
            }
        }
    }

    /**
     * Returns null for every key and id.
     */
    override fun findMessage(key: MessageStoreKey, id: String): ChatMessage? = null
}
