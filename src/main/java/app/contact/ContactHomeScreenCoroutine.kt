package app.contact

import androidx.compose.foundation.pager.PagerState
import g0.v0_2

/**
 * Suspends until the pager call returns; the page is passed on unchecked.
 */
suspend fun ContactHomeScreen(pagerState: PagerState, page: Int) {
    v0_2.g(pagerState, page)
}
