package app.chat

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Scrolls a reversed chat list to its bottom, its newest item 0, as [listScrollEffect] does
 * (PrescriptionSearchLambda kind 1 launches it in the scope it holds; `MessagesLoader` kind 0 once no page
 * is left to load after the current ones). [completion] is the continuation slot that its
 * construction passes (null on a fresh launch).
 */
class ChatBottomCoroutine(
    private val listState: LazyListState,
    @Suppress("unused") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listScrollEffect(listState)
    }
}
