/*
 * Renders one search-result row as a PrescriberCard for the prescriber held by the
 * SearchResult.Prescriber, wiring the card to a selection action.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.forms2.LazyValueSupplier
import app.forms2.RegisterPrescriberViewModel
import app.forms2.SearchResult
import app.ui.common.BottomSheetState

class PrescriberListItem(
    private val holder: SearchResult.Prescriber,
    private val state: BottomSheetState,
    private val viewModel: RegisterPrescriberViewModel,
    private val navigator: LazyValueSupplier
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        val prescriber = holder.prescriber
        PrescriberCard(
            prescriber,
            remember(state, viewModel, navigator) {
                PrescriberSelectedAction(state, viewModel, navigator)
            }
        )
    }
}
