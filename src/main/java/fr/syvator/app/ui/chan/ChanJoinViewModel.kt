package fr.syvator.app.ui.chan

import f0.g_2

import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.IFullChan
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.BaseChatViewModel
import fr.syvator.app.ui.chat.ReactionHistoryEffect

import io.x1_2

import app.navigation2.Router

import app.core.AppUiState

import app.repository.ChanRepository
import app.repository.MessageRepository
import app.repository.UserRepository

import results.AppError

/**
 * The screen starts as loading with no chan. resolveChatDestination clears loading only when
 * access is denied.
 */
class ChanJoinViewModel(
    router: Router,
    appUiState: AppUiState,
    val chanRepository: ChanRepository,
    messageRepository: MessageRepository,
    userRepository: UserRepository,
) : BaseChatViewModel(router, appUiState, chanRepository, messageRepository, userRepository) {

    data class UiState(
        val loading: Boolean = true,
        val requestLoading: Boolean = false,
        val chan: IFullChan? = null,
        val error: AppError? = null,
    )

    /**
     * Writes go through j(null, copy) here and in joinChan. Each write reads value and casts it to
     * UiState.
     */
    val uiState = x1_2.a(UiState())
    val uiStateFlow = g_2.d(uiState)

    /**
     * Left empty, so switching chats has no effect on this screen.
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
        message: BaseChatViewModel.ExchangeChatResult,
    ) {
        // checkChanAccess has three results. true cancels the chat job and opens the chan loader
        // for the same team and chat ids. false shows the join UI. null cancels and reports
        // failure for the team.
        when (checkChanAccess(currentUser, chan)) {
            true -> {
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

            // Only this branch sets loading to false. The other two leave the spinner showing.
            false -> uiState.j(null, (uiState.value as UiState).copy(loading = false, chan = chan))

            null -> {
                cancelChatJob()
                notifyFailure(storeKey.teamId)
            }
        }
    }

    /**
     * Always null, because this screen shows no messages.
     */
    override fun findMessage(key: MessageStoreKey, id: String): ChatMessage? = null
}
