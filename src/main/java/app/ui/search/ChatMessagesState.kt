package app.ui.search

import fr.syvator.app.domain.entities.chat.ChatMessages
import kotlinx.coroutines.flow.StateFlow

/** A chat's messages as its screen reads them: [data] is null until the first messages are organized. */
internal class ChatMessagesState(val data: StateFlow<ChatMessages?>)
