package team.ums

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/** A page change as a launch block: scrolls [pagerState] to [page] through [scrollToPageCoroutine]. */
internal class ScrollToPageCoroutine(
    private val pagerState: PagerState,
    private val page: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scrollToPageCoroutine(pagerState, page)
    }
}
