/*
 * Connects the observation screen's search list view model to the list scaffold, applying the
 * outer padding and rendering each row through a renderer bound to the fragment.
 */
package fr.syvator.app.ui.patient

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.ui.search.SearchListViewModel
import designsystem.SearchListScaffoldV2

/**
 * Search list of the new observation screen, rendering each item with [SearchListItemRenderer].
 */
internal class PatientObservationScaffold(
    private val state: SearchListViewModel,
    private val paddingValues: PaddingValues,
    private val fragment: PatientNewObservationFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A new renderer is built for every row; it holds only the fragment reference.
        SearchListScaffoldV2(
            viewModel = state,
            contentPadding = paddingValues,
            item = { index, item -> SearchListItemRenderer(fragment)(index, item) },
        )
    }
}
