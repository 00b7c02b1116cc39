package fr.syvator.app.ui.chat.poll

import kotlinx.coroutines.CoroutineScope
import poll.NewPollViewModel

/**
 * Launched in the view model's scope once the poll is sent; the second constructor argument (the
 * launch's continuation in the caller) is not used.
 */
class FormValuesEmitter(private val viewModel: NewPollViewModel, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Always sends PollLoadState.Initial, whatever values the form holds.
        viewModel.eventChannel.emit(PollLoadState.Initial)
    }
}
