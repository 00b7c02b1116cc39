package team.ums

import androidx.compose.foundation.pager.PagerState
import g0.v0_2

/**
 * Suspend helper so that tab clicks can launch the page change from a coroutine.
 */
internal suspend fun scrollToPageCoroutine(pagerState: PagerState, page: Int) {
    v0_2.g(pagerState, page)
}
