/*
 * View model for the restricted-access chat screen. It overrides switchChat to either hand the
 * user off to the loader, when access is allowed, or publish a title and denial reason into a
 * StateFlow that the fragment observes. Messages are never looked up here.
 */
package fr.syvator.app.ui.chat.noright

import app.core.AppUiState
import extensions.orFalse
import fr.syvator.app.R
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.BaseChatViewModel
import fr.syvator.app.ui.chat.ReactionHistoryEffect
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.repository.ChanRepository
import app.repository.MessageRepository
import app.repository.UserRepository
import app.navigation2.Router
import app.text.StringResource

class NoRightViewModel(
    router: Router,
    appUiState: AppUiState,
    chanRepository: ChanRepository,
    messageRepository: MessageRepository,
    userRepository: UserRepository,
) : BaseChatViewModel(
    router = router,
    appUiState = appUiState,
    chanRepository = chanRepository,
    messageRepository = messageRepository,
    userRepository = userRepository,
) {

    private val mutableUiState = MutableStateFlow(UiState())
    /**
     * Read-only view of the state; only this class writes mutableUiState.
     */
    val uiState = mutableUiState.asStateFlow()

    override fun findMessage(key: MessageStoreKey, id: String): ChatMessage? {
        // No messages are loaded on this screen, so lookups always miss.
        return null
    }

    override fun switchChat(targetedUser: TeamStoreKey, currentUser: FullUser, user: FullUser) {
        when {
            BaseChatViewModel.canAccessUser(currentUser, user) -> {
                // Cancels the current chat work before the navigation effect, so it does not keep
                // running for the chat being left.
                cancelChatJob()
                val newStoreKey =
                    MessageStoreKey(targetedUser.team, ChatType.USER, targetedUser.slug)
                // The new key always uses ChatType.USER, whatever type the current chat had.
                tryEmitEffect(ReactionHistoryEffect.NavigateToLoader(newStoreKey))
            }

            else -> {
                // Checks run in order and the first match wins. For example, if the target's slug
                // is "tele-secretary" and the current user lacks that right, the
                // remote-secretarial reason is shown, even if the current user also lacks
                // "member".
                val noRightReason = when {
                    user.slug == "tele-secretary" && !currentUser.rights?.contains("tele-secretary").orFalse() -> {
                        StringResource(R.string.user_chat_restricted_access_reason_cannot_communicate_with_remote_secretarial)
                    }

                    !currentUser.rights?.contains("member").orFalse()                                          -> {
                        StringResource(R.string.user_chat_restricted_access_reason_current_user_cannot_chat)
                    }

                    !user.rights?.contains("member").orFalse()                                                 -> {
                        StringResource(R.string.user_chat_restricted_access_reason_targeted_user_cannot_chat)
                    }

                    else                                                                                        -> null
                }
                // copy keeps any other fields, and both title and reason are replaced together so
                // the fragment never sees one without the other.
                mutableUiState.value = mutableUiState.value.copy(title = user.label, noRightReason = noRightReason)
            }
        }
    }

    data class UiState(
        val title: String? = null,
        val noRightReason: StringResource? = null,
    )
}
