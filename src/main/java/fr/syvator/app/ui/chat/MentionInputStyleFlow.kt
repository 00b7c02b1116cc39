/*
 * Adapts a flow of chat input styles so that each collection of it collects the source through a
 * new ChatStyleMapper, built from the downstream collector and the key, view model and style given
 * here.
 */
package fr.syvator.app.ui.chat

import fr.syvator.app.AccountConfigurationEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MentionInputStyleFlow(
    private val source: Flow<AccountConfigurationEntry.ChatInputStyle?>,
    private val key: String,
    private val viewModel: ChatViewModel,
    private val style: AccountConfigurationEntry.ChatInputStyle,
) : Flow<AccountConfigurationEntry.ChatInputStyle?> {
    override suspend fun collect(collector: FlowCollector<AccountConfigurationEntry.ChatInputStyle?>) {
        source.collect(ChatStyleMapper(collector, key, viewModel, style))
    }
}
