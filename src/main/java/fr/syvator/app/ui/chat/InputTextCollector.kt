package fr.syvator.app.ui.chat

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that saves the input text as the draft of the current chat.
 */
class InputTextCollector<T>(
    private val chatViewModel: ChatViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast assumes every emitted value is a CharSequence; any other type throws
        // ClassCastException.
        val text = (value as CharSequence).toString()
        chatViewModel.draftStore.save(chatViewModel.storeKey, text)
    }
}
