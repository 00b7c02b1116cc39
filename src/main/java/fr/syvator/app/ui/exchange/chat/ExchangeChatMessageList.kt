/*
 * Emits one tab per entry of items, in list order, each drawn by the fragment's RenderTab with the
 * current chat state; an empty list emits no tabs.
 */
package fr.syvator.app.ui.exchange.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.navigation.ExchangeChatState
import app.navigation.ExchangeChatTab as ExchangeChatTabItem

/**
 * Onglets du chat
 */
class ExchangeChatMessageList(
    private val items: ArrayList<ExchangeChatTabItem>,
    private val fragment: ExchangeChatFragment,
    private val uiState: State<ExchangeChatState>
) {
    @Composable
    fun Content() {
        items.forEach { item -> fragment.RenderTab(item, uiState.value) }
    }
}
