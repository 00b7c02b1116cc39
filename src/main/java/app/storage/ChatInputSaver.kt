package app.storage

import fr.syvator.app.AccountConfigurationEntry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/** The chat input styles that the signed-in account saved, by conversation, read from its configuration. */
class ChatInputSaver(private val dataStoreHelper: DataStoreHelper) {
    val styles = MutableStateFlow<Map<String, AccountConfigurationEntry.ChatInputStyle>>(emptyMap())

    /** An account with no stored configuration has no saved style. */
    suspend fun load(accountSlug: String) {
        styles.value = dataStoreHelper.accountConfiguration(accountSlug).first()?.styleMap.orEmpty()
    }
}
