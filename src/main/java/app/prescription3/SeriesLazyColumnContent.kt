/*
 * Fills the series bottom sheet's lazy list in a fixed order. It adds either an error button or
 * one row per prescription item, then a spacer, then a progress indicator while loading. Next
 * comes either the PDF action button or a visibility toggle, and finally an extra button when
 * there are several items and a draft. Every section is chosen from the current SeriesModalState
 * and stateHolder, so a new state yields a new list layout.
 */
package app.prescription3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.MutableState
import fr.syvator.app.domain.entities.prescription.PrescriptionItem
import fr.syvator.app.ui.prescription.seriesmodal.EnabledButtonLambda
import fr.syvator.app.ui.prescription.seriesmodal.RxSeriesModalBottomSheet
import fr.syvator.app.ui.prescription.seriesmodal.SeriesActionButtonLambda
import fr.syvator.app.ui.prescription.seriesmodal.SeriesItemButtonLambda
import fr.syvator.app.ui.prescription.seriesmodal.SeriesModalState
import fr.syvator.app.ui.prescription.seriesmodal.SeriesModalAction
import fr.syvator.app.ui.prescription.seriesmodal.ToggleVisibleButtonLambda

class SeriesLazyColumnContent(
    val state: SeriesModalState,
    val onSelect: (SeriesModalAction) -> Unit,
    val sheet: RxSeriesModalBottomSheet,
    val stateHolder: MutableState<Boolean>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        val lazyListScope = p1

        // An error replaces the item rows entirely, while the sections after it still follow.
        if (state.error != null) {
            lazyListScope.item {
                SeriesItemButtonLambda(
                    state = state,
                    onClick = onSelect
                )
            }
        } else {
            val items = state.items
            lazyListScope.items(
                count = items.size,
            ) {
                // Each row gets the same list, sheet and state, plus its own index into items.
                SeriesItemRow(items, sheet, state)(this, it)
            }
        }

        lazyListScope.item {
            SeriesListSpacer()
        }

        if (state.loading) {
            lazyListScope.item {
                CircularProgressIndicator()
            }
        }

        // With a signed PDF the action button is shown; otherwise the toggle bound to stateHolder
        // takes its place.
        if (state.seriesPdf != null) {
            lazyListScope.item {
                SeriesActionButtonLambda(
                    sheet = sheet,
                    state = state
                )
            }
        } else {
            lazyListScope.item {
                ToggleVisibleButtonLambda(
                    visible = stateHolder
                )
            }
        }

        // The extra button needs at least two items and a draft, so a list holding a single draft
        // item does not show it.
        if (state.items.size > 1 && state.hasDraft) {
            lazyListScope.item {
                EnabledButtonLambda(sheet, state)
            }
        }
    }
}
