/*
 * Fills a lazy list from the state with up to three items. The summary item is added unless the
 * summary exists and its model's end flag is true, so a null summary or model still shows it. The
 * information item is always added.
 */
package pelbevan.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavHostController

class PelbeVanSummaryLazyContent(
    val state: PelbeVanState,
    val endedContent: (Any?) -> Unit,
    val viewModel: PelbeVanSummaryViewModel,
    val historyContent: (Any?) -> Unit,
    val navController: NavHostController,
) : (LazyListScope) -> Unit {

    override fun invoke(
        scope: LazyListScope,
    ) {
        with(scope) {
            val summary = state.data.summary
            if (summary == null || summary.model?.end != true) {
                item {
                    SummaryItemContent(
                        state,
                        endedContent,
                        viewModel,
                        historyContent,
                        navController,
                    )
                }
            }
            item {
                SummaryInformationItem(navController, state)
            }
            // The history item appears only for a non-null, non-empty history.
            if (state.data.summary?.history?.isEmpty() == false) {
                item {
                    SummaryHistoryItem(navController, state)
                }
            }
        }
    }
}
