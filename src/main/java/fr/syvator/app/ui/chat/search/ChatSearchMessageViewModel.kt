/*
 * Holds the state of the chat message search screen on top of BaseChatViewModel. On creation it
 * checks that the saved state carries non-null "key" and "parentFragmentRequestKeys" arguments,
 * and throws if either is absent or null. Its overrides of the base hooks turn the target channel
 * or user into an input bar state kept in a Compose mutable state, and findMessage answers null.
 * Search events given to process are re-emitted as filter actions on a shared flow exposed as
 * eventFlow.
 */
package fr.syvator.app.ui.chat.search

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import fr.syvator.app.R
import fr.syvator.app.domain.entities.AccountTeamStatus
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.BaseChatViewModel
import fr.syvator.app.ui.chat.ChatViewModel
import fr.syvator.app.ui.chat.ParentFragmentRequestKeys
import java.io.Serializable
import kotlinx.coroutines.launch
import app.navigation2.Router
import app.text.StringResource
import app.core.AppUiState
import app.repository.ChanRepository
import app.repository.MessageRepository
import app.repository.UserRepository

class ChatSearchMessageViewModel(
    appUiState: AppUiState,
    chanRepository: ChanRepository,
    router: Router,
    savedStateHandle: SavedStateHandle,
    messageRepository: MessageRepository,
    userRepository: UserRepository,
) : BaseChatViewModel(
    router,
    appUiState,
    chanRepository,
    messageRepository,
    userRepository,
) {

    // Validates the navigation arguments of the screen
    init {
        // The contains check rejects a key that was never passed. A key that is present but holds
        // null gets past it and is caught by the get check further down.
        if (!savedStateHandle.contains("key")) {
            throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
        }
        // The test depends only on the MessageStoreKey type and not on the saved value, so it
        // passes on every construction or throws on every one.
        if (!Parcelable::class.java.isAssignableFrom(MessageStoreKey::class.java) &&
            !Serializable::class.java.isAssignableFrom(MessageStoreKey::class.java)
        ) {
            throw UnsupportedOperationException(
                MessageStoreKey::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        if (savedStateHandle.get<MessageStoreKey>("key") == null) {
            throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value")
        }
        if (!savedStateHandle.contains("parentFragmentRequestKeys")) {
            throw IllegalArgumentException("Required argument \"parentFragmentRequestKeys\" is missing and does not have an android:defaultValue")
        }
        if (!Parcelable::class.java.isAssignableFrom(ParentFragmentRequestKeys::class.java) &&
            !Serializable::class.java.isAssignableFrom(ParentFragmentRequestKeys::class.java)
        ) {
            throw UnsupportedOperationException(
                ParentFragmentRequestKeys::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        if (savedStateHandle.get<ParentFragmentRequestKeys>("parentFragmentRequestKeys") == null) {
            throw IllegalArgumentException("Argument \"parentFragmentRequestKeys\" is marked as non-null but was passed a null value")
        }
    }

    /**
     * Starts as None. Structural equality means assigning a state equal to the current one does
     * not count as a change for Compose. Only the two overrides below write it.
     */
    val inputBarState = androidx.compose.runtime.mutableStateOf<ChatViewModel.InputBarState>(ChatViewModel.InputBarState.None, androidx.compose.runtime.structuralEqualityPolicy())

    /**
     * Default arguments give no replay and no buffer: emit suspends until every current subscriber
     * has taken the value, and a value emitted while nothing is collecting is lost.
     */
    private val events = kotlinx.coroutines.flow.MutableSharedFlow<SearchFilterAction>()
    /**
     * The same instance is exposed, and its inferred type is MutableSharedFlow, not a read-only
     * SharedFlow.
     */
    val eventFlow = events

    /**
     * Gives null for any key and id, so no lookup happens through this view model.
     */
    override fun findMessage(key: MessageStoreKey, id: String): ChatMessage? = null

    override fun resolveChatDestination(
        key: TeamStoreKey,
        currentUser: FullUser,
        chan: FullChan,
        result: BaseChatViewModel.ExchangeChatResult?,
    ) {
        // The base behaviour runs first, and only then is the input bar set from the channel.
        super.resolveChatDestination(key, currentUser, chan, result)
        inputBarState.value = when {
            // Comparing with true means a null isArchived counts as not archived. For example,
            // null or false gives None, and true gives the archived-channel label.
            chan.isArchived == true ->
                ChatViewModel.InputBarState.Chan(
                    StringResource(R.string.chat_chan_archived_input_bar_label)
                )

            else -> ChatViewModel.InputBarState.None
        }
    }

    /**
     * Unlike resolveChatDestination, this override does not call super, so only the input bar
     * state changes here.
     */
    override fun switchChat(key: TeamStoreKey, currentUser: FullUser, user: FullUser) {
        inputBarState.value = when {
            // ARCHIVED and INACTIVE share one label, CANCELED gets the cancelled-invitation label,
            // and any other status clears the bar to None.
            listOf(AccountTeamStatus.ARCHIVED, AccountTeamStatus.INACTIVE).contains(user.status) ->
                ChatViewModel.InputBarState.User(
                    StringResource(R.string.chat_user_archived_input_bar_label)
                )

            AccountTeamStatus.CANCELED == user.status ->
                ChatViewModel.InputBarState.User(
                    StringResource(R.string.chat_user_canceled_invitation_input_bar_label)
                )

            else -> ChatViewModel.InputBarState.None
        }
    }

    /**
     * Each event is handled in its own coroutine in viewModelScope, so the suspending emit never
     * blocks the caller. Pending emits are cancelled when the view model is cleared.
     */
    fun process(event: SearchEvent) {
        when (event) {
            is SearchEvent.SetFiltersMessageType -> {
                viewModelScope.launch {
                    events.emit(SearchFilterAction.SetFiltersMessageType(event.type))
                }
            }
        }
    }
}
