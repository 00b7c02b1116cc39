package app.navigation

import app.chat.BoolState
import app.lifecycle.compose.LifecycleOwnerHolder
import app.state.StateHolder
import fr.syvator.app.ui.chat.ChatScreenState
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment

/** Registers a state listener on resume and returns the action that undoes it. */
class ExchangeChatResumeEffect(
    val fragment: ExchangeChatFragment,
    val firstState: StateHolder,
    val secondState: StateHolder,
    val chatState: ChatScreenState,
    val boolState: BoolState,
) : (LifecycleOwnerHolder) -> RecordingStopAction {
    /**
     * Each resume registers a new listener. That same instance goes to the returned action, which
     * is what lets it undo this registration.
     */
    override fun invoke(scope: LifecycleOwnerHolder): RecordingStopAction {
        val listener = ChatStateListener(firstState, fragment, secondState)
        fragment.listenerRegistry().register(listener)
        return RecordingStopAction(scope, chatState, boolState, fragment, listener, secondState, firstState)
    }
}
