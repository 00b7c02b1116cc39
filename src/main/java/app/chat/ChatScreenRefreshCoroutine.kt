package app.chat

import androidx.compose.foundation.pager.PagerState

private class ChatScreenRefreshCoroutine(
    private val listState: PagerState
) {
    suspend fun refresh() {
        // Jumps to the first page without animation.
        listState.scrollToPage(0)
    }
}
