/*
 * Suspends until the pager finishes animating to the given page index.
 */
package app.team.directory

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

@OptIn(ExperimentalFoundationApi::class) suspend fun TabLoadCoroutine(
    pagerState: PagerState,
    index: Int,
) {
    // Must run inside a coroutine; it returns only after the scroll animation completes or is
    // cancelled.
    pagerState.animateScrollToPage(index)
}
