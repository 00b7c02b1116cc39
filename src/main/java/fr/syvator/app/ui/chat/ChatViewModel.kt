package fr.syvator.app.ui.chat

import androidx.lifecycle.ViewModel

import app.repository.MessageRepository
import app.repository.UserRepository2

/**
 * Only holds the two repositories. No state or behaviour is defined here.
 */
class ChatViewModel(
    val messageRepository: MessageRepository,
    val userRepository: UserRepository2,
) : ViewModel()
