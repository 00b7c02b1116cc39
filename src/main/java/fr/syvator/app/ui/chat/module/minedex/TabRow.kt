/*
 * Draws a tab row for the history pager and keeps it in step with a PagerState. The highlighted
 * tab is always the pager's current page, and tapping a tab launches an animated scroll in the
 * given scope.
 */
package fr.syvator.app.ui.chat.module.minedex

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.minedex.MineDexHistoryTab

@Composable
fun TabRow(
    tabs: List<MineDexHistoryTab>,
    pagerState: PagerState,
    scope: CoroutineScope,
) {
    TabRow(selectedTabIndex = pagerState.currentPage) {
        // Each tab's list index is used as its page index, so the order of tabs must match the
        // order of pages. For example, tapping index 1 scrolls to page 1.
        tabs.forEachIndexed { index, tab ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = {
                    scope.launch { pagerState.animateScrollToPage(index) }
                },
                text = {
                    TabLabel(tab)
                },
            )
        }
    }
}
