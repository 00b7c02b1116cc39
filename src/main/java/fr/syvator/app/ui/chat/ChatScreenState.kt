package fr.syvator.app.ui.chat

import fr.syvator.app.store.MessageStoreKey

/** What a chat screen shows: the chat it is on. */
class ChatScreenState(val chatKey: MessageStoreKey)
