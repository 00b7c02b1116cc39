/*
 * Animates the pager to the given page and suspends until the scroll has finished.
 */
package team.ums

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToPageCoroutine(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(page)
}
