package fr.syvator.app.ui.exchange.chat

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation.ChatTab
import app.navigation.ExchangeChatState
import app.navigation2.Router
import app.repository.ChanRepository
import app.repository.UserRepository
import app.repository.VideoConferenceRepository
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.VideoConference
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.exchange.chat.ExchangeChatEvents.ChatEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The exchange chat screen's model: the exchange's top and sub chans, each with its running
 * conference, watched while the screen lives (WatchChansCollector), the selected tab, and what the
 * chat sheets give back, handed on to the tab's chat as a [ChatEffect].
 */
class ExchangeChatViewModel(
    savedStateHandle: SavedStateHandle,
    val router: Router,
    val chanRepository: ChanRepository,
    val userRepository: UserRepository,
    val videoConferenceRepository: VideoConferenceRepository,
) : ViewModel() {

    val payload = ExchangeChatFragmentArgs.fromSavedStateHandle(savedStateHandle).payload

    val teamId: String = payload.team

    /** Opens on the tab of the chan the screen was opened for. */
    val mutableState = MutableStateFlow(
        ExchangeChatState(currentTab = if (payload.shareChan == ExchangeChatPayload.Chan.SUB) ChatTab.Private else ChatTab.Public)
    )
    val state: StateFlow<ExchangeChatState> = mutableState

    /** The moves to the chat loader (a chan of the exchange the user may join but is not in). */
    val mutableEffects = MutableSharedFlow<ChatLoaderEvent>()
    val effects: SharedFlow<ChatLoaderEvent> = mutableEffects

    private val mutableChatEffects = MutableSharedFlow<ChatEffect>()
    val chatEffects: SharedFlow<ChatEffect> = mutableChatEffects

    /** The pieces WatchChansCollector combines, with the user. */
    data class ExchangeChatWatchPayload(
        val topChan: FullChan?,
        val topChanVc: VideoConference?,
        val subChan: FullChan?,
        val subChanVc: VideoConference?,
        val user: FullUser?,
    )

    init {
        chanRepository.queueMissingChans(teamId, listOf(payload.topChan, payload.subChan))
        viewModelScope.launch {
            WatchChansCollector(watchChan(payload.topChan), watchChan(payload.subChan), this@ExchangeChatViewModel).watchChans()
        }
    }

    private fun watchChan(slug: String): Flow<Pair<FullChan?, VideoConference?>> = combine(
        chanRepository.observeChanFull(TeamStoreKey(teamId, slug)),
        videoConferenceRepository.ongoingConference(MessageStoreKey(teamId, ChatType.CHAN, slug)),
    ) { chan, conference -> chan to conference }

    fun dispatch(action: ChatAction) {
        when (action) {
            is ChatAction.SetCurrentTab -> mutableState.update { it.copy(currentTab = action.tab) }
            is ChatAction.SetTargetMessage -> emit(ChatEffect.SetTargetMessage(action.targetMessage))
            is ChatAction.SetMessageToReply -> emit(ChatEffect.SetMessageToReply(action.key, action.messageId))
            is ChatAction.HandleMessageModalPayload -> emit(ChatEffect.HandleMessageModal(action.key, action.payload))
            // The observation goes to the chat of the tab shown, as the chat screen's own does.
            is ChatAction.AddObservationMessage -> observationMessages.tryEmit(action.message)
        }
    }

    /** The observation extras picked for the tab's chat. */
    val observationMessages = MutableSharedFlow<fr.syvator.app.domain.entities.patient.ObservationMessage>(extraBufferCapacity = 1)

    private fun emit(effect: ChatEffect) {
        viewModelScope.launch { mutableChatEffects.emit(effect) }
    }
}
