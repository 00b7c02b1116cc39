package fr.syvator.app.ui.chat.poll

import poll.NewPollViewModel

class FormValuesEmitter(private val viewModel: NewPollViewModel) {
    suspend operator fun invoke() {
        // Always sends PollLoadState.Initial, whatever values the form holds.
        viewModel.eventChannel.emit(PollLoadState.Initial)
    }
}
