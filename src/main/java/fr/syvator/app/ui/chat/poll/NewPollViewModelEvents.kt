package fr.syvator.app.ui.chat.poll

import poll.NewPollViewModel

/** NewPollFragment's entry point into its view model's state machine. */
internal fun NewPollViewModel.process(event: Unit) = dispatch(event)
