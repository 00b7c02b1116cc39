/*
 * Suspends until the pager finishes animating its scroll to the given page.
 */
package app.contact

import androidx.compose.foundation.pager.PagerState

suspend fun ContactHomeScreen(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(page)
}
