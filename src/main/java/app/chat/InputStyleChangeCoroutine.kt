/*
 * Applies a new chat input style through onStyleChange, then moves the list straight to its first
 * item with no animation.
 */
package app.chat

import fr.syvator.app.AccountConfigurationEntry
import kotlinx.coroutines.CoroutineScope

class InputStyleChangeCoroutine(
    val onStyleChange: (AccountConfigurationEntry.ChatInputStyle) -> Unit,
    val style: AccountConfigurationEntry.ChatInputStyle,
    val listState: androidx.compose.foundation.lazy.LazyListState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The style is applied before listState scrolls to item 0.
        onStyleChange(style)
        listState.scrollToItem(0)
    }
}
