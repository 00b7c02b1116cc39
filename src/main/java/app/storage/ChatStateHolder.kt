package app.storage

import app.belvatro.DraftDao
import app.belvatro.DraftEntity
import app.di2.BaseApplication
import app.repository.AccountRepository
import app.store.toStoreKeyString
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The unsent text of each conversation: read from the draft table for the signed-in account when
 * the holder is made, and written back there as it changes.
 */
class ChatStateHolder(
    @Suppress("unused") private val application: BaseApplication,
    private val accountRepository: AccountRepository,
    private val draftDao: DraftDao,
    scope: CoroutineScope,
) {
    /** Draft text by conversation; a conversation with no draft has no entry. */
    val drafts: MutableMap<MessageStoreKey, String> = ConcurrentHashMap()

    /** Pending writes, applied one at a time in the order they were made. */
    private val writes = Channel<Pair<MessageStoreKey, String>>(Channel.UNLIMITED)

    init {
        // The chat's view model reads its draft as it is made, so the account's drafts are in first.
        accountRepository.accountState.value?.slug?.let { account ->
            runBlocking { draftDao.getDrafts(account) }.forEach { draft ->
                parseKey(draft.mask)?.let { drafts.putIfAbsent(it, draft.text) }
            }
        }
        scope.launch {
            for ((key, text) in writes) {
                val msk = key.toStoreKeyString()
                if (text.isEmpty()) draftDao.deleteByMsk(msk)
                else draftDao.insert(DraftEntity(msk, accountRepository.accountState.value?.slug, text))
            }
        }
    }

    /** Keeps [text] as the draft of [key]; an empty text removes it. */
    fun save(key: MessageStoreKey, text: String) {
        if (text.isEmpty()) drafts.remove(key) else drafts[key] = text
        writes.trySend(key to text)
    }

    /** The key that [MessageStoreKey.toStoreKeyString] wrote as team/type/slug. */
    private fun parseKey(msk: String): MessageStoreKey? {
        val parts = msk.split('/', limit = 3)
        val type = ChatType.entries.firstOrNull { it.value == parts.getOrNull(1) } ?: return null
        return MessageStoreKey(parts[0], type, parts.getOrNull(2) ?: return null)
    }
}
