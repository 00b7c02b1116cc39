package app.repository

import app.storage.DataStoreHelper
import app.storage.updateChatInputStyleBlock
import fr.syvator.app.AccountConfigurationEntry

/**
 * What a chat keeps on the device for the signed-in account (SetChatStyleCoroutine's
 * `viewModel.chatRepository`): the input style of each chat's team.
 */
class ChatRepository(private val dataStoreHelper: DataStoreHelper) {

    /**
     * Keeps [style] as the input style of [name] (the chat's team) for the account [accountId],
     * where the chat's `chatInputStyle` reads it; nothing without an account.
     */
    suspend fun updateChatInputStyle(name: String, accountId: String?, style: AccountConfigurationEntry.ChatInputStyle) {
        if (accountId == null) return
        dataStoreHelper.accountConfigDataStore.updateData { updateChatInputStyleBlock(it, accountId, name, style) }
    }
}
