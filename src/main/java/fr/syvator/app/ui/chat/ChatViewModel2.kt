package fr.syvator.app.ui.chat

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ChanModuleState
import app.chat.NavigationEvent
import app.chat.WatchChanCoroutine
import app.repository.ChanRepository
import fr.syvator.app.navigation.ChatType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The chat screen's chan-module view model: the module tab's state for the chat of the fragment's
 * arguments, and the navigation effects the module's own screen follows.
 */
class ChatViewModel2(
    savedStateHandle: SavedStateHandle,
    val chanRepository: ChanRepository,
) : ViewModel() {

    val args = ChatFragmentArgs.fromSavedStateHandle(savedStateHandle)

    /** Rebuilt from scratch on each emission of the chan ([WatchChanCoroutine]). */
    internal val mutableState = MutableStateFlow(ChanModuleState())
    val state: StateFlow<ChanModuleState> = mutableState.asStateFlow()

    private val effects = Channel<NavigationEvent>(Channel.BUFFERED)

    /** Each effect is received by one collector: the module screen shown at that time. */
    val effectFlow: Flow<NavigationEvent> = effects.receiveAsFlow()

    init {
        // Only a chan has a module; any other chat keeps the default state, with no module tab.
        if (args.type == ChatType.CHAN) {
            viewModelScope.launch { WatchChanCoroutine(this@ChatViewModel2).watch() }
        }
    }

    fun process(event: ChatEvent) {
        when (event) {
            ChatEvent.NavToHome -> viewModelScope.launch { effects.send(NavigationEvent.NavToHome) }
        }
    }
}
