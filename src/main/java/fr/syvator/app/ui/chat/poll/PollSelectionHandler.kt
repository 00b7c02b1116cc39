package fr.syvator.app.ui.chat.poll

import app.flow.getNavigationController

class PollSelectionHandler(private val fragment: NewPollFragment) {
    suspend fun handle(selection: PollLoadState) {
        when (selection) {
            PollLoadState.Initial -> {
                // If no navigation controller is returned, Initial does nothing.
                fragment.getNavigationController()?.y()
            }
        }
    }
}
