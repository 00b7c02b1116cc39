package fr.syvator.app.ui.chat

/**
 * Events the chat screen's tab bar sends to [ChatViewModel2]. NavToHome is sent when the module tab
 * is pressed while it is already selected.
 */
sealed class ChatEvent {
    data object NavToHome : ChatEvent()
}
