/*
 * Jumps the pager to page 0 without animation, suspending until the scroll has been applied.
 */
package app.chat

import androidx.compose.foundation.pager.PagerState

private class ChatScreenRefreshCoroutine(
    private val pagerState: PagerState
) {
    suspend fun refresh() {
        pagerState.scrollToPage(0)
    }
}
