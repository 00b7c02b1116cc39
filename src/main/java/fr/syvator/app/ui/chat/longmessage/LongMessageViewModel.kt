package fr.syvator.app.ui.chat.longmessage

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.longmessage.LongMessageActivityContractInput
import app.repository.MessageRepository
import app.repository.UserRepository
import fr.syvator.app.domain.entities.Message
import fr.syvator.app.domain.entities.chat.Nicknames
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

/**
 * One message of a chat shown in full ("input": the chat's key and the message id). The screen
 * closes once the message is gone from the chat after having been shown.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class LongMessageViewModel(
    savedStateHandle: SavedStateHandle,
    messageRepository: MessageRepository,
    userRepository: UserRepository,
) : ViewModel() {

    data class UiState(
        val message: Message? = null,
        val nicknames: Nicknames = Nicknames(null, emptyMap()),
        val shouldFinish: Boolean = false,
    )

    val input: LongMessageActivityContractInput = requireNotNull(savedStateHandle["input"]) {
        "Required argument \"input\" is missing"
    }

    private var shown = false

    val uiState: StateFlow<UiState> = messageRepository.getMessageState(input.key, input.id)
        .flatMapLatest { message ->
            val team = input.key.team
            combine(
                userRepository.observeTeamState(team).onStart { emit(null) },
                userRepository.getAggregatedLightUsersFlow(team, message?.mentions.orEmpty()),
            ) { me, mentioned ->
                if (message != null) shown = true
                UiState(
                    message = message,
                    nicknames = Nicknames(me?.nickname, mentioned.associate { it.nickname to it.slug }),
                    shouldFinish = message == null && shown,
                )
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, UiState())
}
