package app.chat

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/**
 * The chat list scrolled back to its newest message ([listScrollEffect]), as `MessagesLoader` kind 0
 * launches it once no page is left to load after the current ones.
 */
class ChatScrollCoroutine(
    private val listState: LazyListState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listScrollEffect(listState)
    }
}
