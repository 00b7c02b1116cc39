package app.storage

import app.di2.BaseApplication
import app.repository.AccountRepository
import fr.syvator.app.store.MessageStoreKey
import java.util.concurrent.ConcurrentHashMap

/** The unsent text of each conversation, kept while the app runs. */
class ChatStateHolder(
    @Suppress("unused") private val application: BaseApplication,
    @Suppress("unused") private val accountRepository: AccountRepository,
) {
    /** Draft text by conversation; a conversation with no draft has no entry. */
    val drafts: MutableMap<MessageStoreKey, String> = ConcurrentHashMap()

    /** Keeps [text] as the draft of [key]; an empty text removes it. */
    fun save(key: MessageStoreKey, text: String) {
        if (text.isEmpty()) drafts.remove(key) else drafts[key] = text
    }
}
