/*
 * Shared base for chat view models: it checks the user's access to a chan or user chat and turns
 * the result into navigation effects or a team URL to open. Effects go out through effectFlow when
 * a collector exists. Otherwise navigation effects are kept in pendingEffect, and navigationEffect
 * replays that one to the next subscriber. openChat cancels the previous watch and starts one for
 * the chat type in chatJob; subclasses supply switchChat and findMessage. Pinning and reacting run
 * repository calls from viewModelScope, and their results are not read here.
 */
package fr.syvator.app.ui.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import access.canAccessChan
import app.core.AppUiState
import extensions.orFalse
import app.store.toTeamStoreKey
import app.navigation2.Router
import app.repository.ChanRepository
import app.repository.MessageRepository
import app.repository.BaseRepository
import app.repository.PinMessageContinuation
import app.repository.apiReactToMessage
import app.repository.UserRepository

import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.IChan
import fr.syvator.app.domain.entities.IUser
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch

abstract class BaseChatViewModel(
    val router: Router,
    val appUiState: AppUiState,
    val chanRepository: ChanRepository,
    val messageRepository: MessageRepository,
    val userRepository: UserRepository,
) : ViewModel() {

    /**
     * No replay and no buffer: an effect emitted while nobody collects is lost, which is why
     * tryEmitEffect checks the subscriber count first.
     */
    val effectFlow: MutableSharedFlow<ReactionHistoryEffect> = MutableSharedFlow()

    // Replays the effect stored while nobody was collecting
    val navigationEffect: SharedFlow<ReactionHistoryEffect> = effectFlow.onSubscription {
        // Runs for each new subscriber. The field is cleared before emitting, so only the first
        // subscriber after the store gets the effect.
        pendingEffect?.let {
            pendingEffect = null
            emit(it)
        }
    }
    /**
     * Read by ChatViewModel's startVideoConference, which returns early once it is true.
     */
    var isReady: Boolean = false
    /**
     * Holds at most one effect: a later unseen one replaces an earlier one.
     */
    var pendingEffect: ReactionHistoryEffect? = null
    /**
     * The watch started by openChat; it is cancelled before a new one starts or when access is
     * lost.
     */
    var chatJob: Job? = null

    /**
     * Three results: true keeps the chat, false sends it to the loader, null sends it to the start
     * destination (see resolveChatDestination).
     */
    fun checkChanAccess(
        currentUser: IUser,
        chan: IChan
    ): Boolean? = canAccessChan(currentUser, chan)

    /**
     * With otherChan, picks between its top and sub chans; without it, checks access to chan
     * itself. Example: topChan is a member with slug "a", subChan is not a member, and key.slug is
     * "b": the start destination is emitted; with key.slug "a" nothing happens.
     */
    open fun resolveChatDestination(
        key: TeamStoreKey,
        currentUser: FullUser,
        chan: FullChan,
        otherChan: ExchangeChatResult?
    ) {
        val chanSlug = key.slug
        val team = key.team

        if (otherChan != null) {
            val topChan = otherChan.topChan
            val subChan = otherChan.subChan

            if (topChan == null && subChan == null) {
                router.openUrl(team)
                return
            }
            // True unless both chans are present and the user is a member of both; in that case
            // the chat stays as it is.
            if (topChan == null || !topChan.isMember || subChan == null || !subChan.isMember) {
                if (topChan != null && topChan.isMember) {
                    if (chanSlug != topChan.slug) {
                        tryEmitEffect(ReactionHistoryEffect.NavigateToStartDestination)
                    }
                } else if (subChan != null && subChan.isMember) {
                    if (chanSlug != subChan.slug) {
                        tryEmitEffect(ReactionHistoryEffect.NavigateToStartDestination)
                    }
                } else if (topChan != null && canAccessChan(currentUser, topChan) != null) {
                    tryEmitEffect(
                        ReactionHistoryEffect.NavigateToLoader(
                            MessageStoreKey(team, ChatType.CHAN, topChan.slug)
                        )
                    )
                } else if (subChan != null && canAccessChan(currentUser, subChan) != null) {
                    tryEmitEffect(
                        ReactionHistoryEffect.NavigateToLoader(
                            MessageStoreKey(team, ChatType.CHAN, subChan.slug)
                        )
                    )
                } else {
                    router.openUrl(team)
                }
            }
        } else {
            when (checkChanAccess(currentUser, chan)) {
                true -> Unit
                false -> {
                    // The watch is stopped before leaving so it cannot act on the chat it is
                    // leaving.
                    cancelChatJob()
                    tryEmitEffect(
                        ReactionHistoryEffect.NavigateToLoader(
                            MessageStoreKey(team, ChatType.CHAN, chanSlug)
                        )
                    )
                }
                null -> {
                    cancelChatJob()
                    tryEmitEffect(ReactionHistoryEffect.NavigateToStartDestination)
                }
            }
        }
    }

    abstract fun switchChat(chatKey: TeamStoreKey, chan: FullUser, user: FullUser)

    /**
     * Modals are closed before the team URL opens, both inside one coroutine.
     */
    fun notifyFailure(team: String) {
        viewModelScope.launch {
            appUiState.closeAllModals()
            router.openUrl(team)
        }
    }

    /**
     * key.type.value is passed as the chat type; the continuation runs in the repository's
     * dispatcher.
     */
    fun pinMessage(key: MessageStoreKey, messageId: String, pinned: Boolean) {
        viewModelScope.launch {
            val repository = messageRepository
            BaseRepository.runInDispatcher(repository) {
                PinMessageContinuation(repository, key.team, messageId, key.type.value, pinned)()
            }
        }
    }

    fun react(team: String, messageId: String, reaction: String) {
        viewModelScope.launch {
            val repository = messageRepository
            BaseRepository.runInDispatcher(repository) {
                repository.apiReactToMessage(team, messageId, reaction)
            }
        }
    }

    fun cancelChatJob() {
        chatJob?.cancel()
    }

    /**
     * The subscriber count is read when the launched coroutine runs, not when this is called. With
     * no collector, only the three listed effects are kept, after closing all modals; any other
     * effect is dropped.
     */
    fun tryEmitEffect(effect: ReactionHistoryEffect) {
        viewModelScope.launch {
            if (effectFlow.subscriptionCount.value > 0) {
                effectFlow.emit(effect)
            } else {
                when (effect) {
                    is ReactionHistoryEffect.NavigateToLoader,
                    ReactionHistoryEffect.NavigateToStartDestination,
                    ReactionHistoryEffect.PopBackStack -> {
                        // No collector yet: keep the effect for the next subscriber
                        appUiState.closeAllModals()
                        pendingEffect = effect
                    }
                }
            }
        }
    }

    abstract fun findMessage(key: MessageStoreKey, messageId: String): ChatMessage?

    data class WatchChanChatPayload(
        val currentChan: FullChan?,
        val otherChan: Chan?,
        val currentUser: FullUser?
    )

    data class ExchangeChatResult(
        val topChan: IChan?,
        val subChan: IChan?
    )

    /**
     * The previous job is cancelled even for chat types that start no new one.
     */
    open fun openChat(key: MessageStoreKey) {
        val teamKey = key.toTeamStoreKey()
        cancelChatJob()
        when (key.type) {
            ChatType.CHAN -> chatJob = viewModelScope.launch {
                WatchChanLambda(key = teamKey)
            }

            // A user chat's users (the signed-in one and the other) are handed on as in WatchChanLambda.
            ChatType.USER -> chatJob = viewModelScope.launch {
                // Waits for both users to be non-null. collectLatest cancels an unfinished
                // switchChat when a newer pair arrives.
                combine(userRepository.observeTeamState(teamKey.team), userRepository.getFullUser(teamKey), ::Pair)
                    .collectLatest { (currentUser, user) -> if (currentUser != null && user != null) switchChat(teamKey, currentUser, user) }
            }
            // Synthesis and staff chats are not watched.
            else -> {}
        }
    }

    companion object {
        /**
         * Returns true if either user is an admin. Otherwise, a user with slug "tele-secretary"
         * needs that right in the current user's rights, and then both users need "member". Null
         * rights count as lacking the right. Example: neither is an admin and the current user has
         * "member", but the other user's rights are null, so the result is false.
         */
        @JvmStatic
        fun canAccessUser(currentUser: IUser, user: IUser): Boolean {
            if (!currentUser.isAdmin && !user.isAdmin) {
                if (user.slug == "tele-secretary") {
                    if (!currentUser.rights?.contains("tele-secretary").orFalse()) {
                        return false
                    }
                }
                return currentUser.rights?.contains("member").orFalse() &&
                        user.rights?.contains("member").orFalse()
            }
            return true
        }
    }

}
