/*
 * Answers a boolean callback by asking the chat details view model to refresh.
 */
package fr.syvator.app.ui.chat.details

class ChatDetailsRefreshHandler(private val receiver: ChatDetailsViewModel) {
    operator fun invoke(free: Boolean) {
        receiver.refresh()
    }
}
