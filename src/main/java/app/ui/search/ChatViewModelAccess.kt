package app.ui.search

import app.repository.MessageRepository
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.ChatViewModel

/** The conversation that the chat shows: the view model's store key. */
internal val ChatViewModel.chatTarget: MessageStoreKey get() = storeKey

/** The chat's organized messages, over the view model's [ChatViewModel.messages]. */
internal val ChatViewModel.chatMessagesState: ChatMessagesState get() = ChatMessagesState(messages)

/** The stored messages by conversation: the repository's data source's store. */
internal val MessageRepository.messageStore get() = dataSource.store

/** The conversation's slug (the other user's for a user chat, the chan's for a chan). */
internal val MessageStoreKey.target: String get() = slug
