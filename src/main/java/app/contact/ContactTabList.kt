/*
 * Draws one Tab per entry, selecting the one whose index equals the pager's current page; each
 * click runs a SelectTabAction for that tab's index.
 */
package app.contact

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import java.util.ArrayList

class ContactTabList(val tabs: ArrayList<ContactTabContent>, val pagerState: PagerState, val scope: CoroutineScope) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        tabs.forEachIndexed { index, tab ->
            val selected: Boolean = pagerState.currentPage == index
            // Remembered per scope, pager state and index, so each tab keeps its click action
            // across recompositions.
            val onClick = remember(scope, pagerState, index) { SelectTabAction(scope, pagerState, index) }
            Tab(selected, onClick, text = ContactTabLabel(tab))
        }
    }
}
