package app.chat

import androidx.lifecycle.ViewModel
import app.repository.MessageRepository

/**
 * Keeps the message repository in a ViewModel so it outlives configuration changes.
 */
internal class MessageViewModel(internal val messageRepository: MessageRepository) : ViewModel()
