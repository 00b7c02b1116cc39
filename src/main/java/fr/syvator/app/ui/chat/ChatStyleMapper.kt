package fr.syvator.app.ui.chat

import fr.syvator.app.AccountConfiguration
import fr.syvator.app.AccountConfigurationEntry
import kotlinx.coroutines.flow.FlowCollector

/**
 * Internal collector that maps raw [AccountConfiguration] emits to
 * [AccountConfigurationEntry.ChatInputStyle] values.
 *
 * Reads the chat input style of the current team from the configuration entry
 * and emits it to the downstream collector.
 */
internal class ChatStyleMapper<T>(
    private val collector: FlowCollector<AccountConfigurationEntry.ChatInputStyle>,
    private val entryKey: String,
    private val viewModel: ChatViewModel,
    private val defaultStyle: AccountConfigurationEntry.ChatInputStyle
) : FlowCollector<T> {

    override suspend fun emit(
        configuration: T
    ) {

        // The cast throws if the value is not an AccountConfiguration. A missing entry key falls
        // back to the default entry, and a team absent from its style map falls back to
        // defaultStyle, so a style is always emitted.
        val style = (configuration as AccountConfiguration)
            .entriesMap
            .getOrDefault(entryKey, AccountConfigurationEntry.getDefaultInstance())
            .styleMap
            .getOrDefault(viewModel.storeKey.teamSlug, defaultStyle)
        collector.emit(style)
    }

}
