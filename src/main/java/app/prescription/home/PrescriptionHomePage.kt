package app.prescription.home

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.fragment.findNavController
import app.ui.search.FilterActivityPayload
import app.ui.search.SortActivityPayload
import app.ui2.PlSnackbarEventHost
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.ui.prescription.home.PrescriptionHomeFragment

/**
 * One page of the prescription home's pager ([page] is the tab's ordinal): the drafts or the
 * history list with its search field, filter and sort buttons, the new-prescription button and the
 * home's snackbar. The filters and the sort open their screens through the fragment's launchers,
 * whose results go back to the view model.
 */
@Composable
internal fun PrescriptionHomePage(
    fragment: PrescriptionHomeFragment,
    screenState: PrescriptionHomeUiState,
    page: Int,
    filterLauncher: ActivityResultLauncher<FilterActivityPayload<*>>,
    sortLauncher: ActivityResultLauncher<SortActivityPayload>,
) {
    val viewModel = fragment.viewModel
    val isDraft = PrescriptionHomeTab.entries[page] == PrescriptionHomeTab.DRAFT
    val tab = if (isDraft) screenState.draft else screenState.history
    val search = if (isDraft) viewModel.draftSearch else viewModel.historySearch
    // The filter and sort buttons read the tab's request when clicked, so they start from the
    // filters and sort in force.
    val callbacks = PrescriptionListCallbacks(
        // A series with several prescriptions opens the series sheet, a single one the prescription
        // screen: the first commit's PrescriptionSeriesHandler kind 0.
        onPrescriptionClicked = { series -> PrescriptionSeriesHandler(0, fragment.findNavController(), viewModel)(series) },
        // A signed series opens its PDF; a draft asks whether to delete it.
        onPrescriptionActionClicked = { series -> PrescriptionLambda(0, fragment).invoke(series) },
        loadNextPage = search::loadNextPage,
        onFilterButtonClicked = {
            filterLauncher.launch(FilterActivityPayload(SearchListIdentifier.PrescriptionDocument, tab.request.filters))
        },
        onSortButtonClicked = SeriesEventAction(0, sortLauncher, tab),
        newPrescription = viewModel::onAddClicked,
    )
    val snackbarEvent = viewModel.snackbarQueue.stateFlow.collectAsState()
    Section(tab, callbacks) {
        PlSnackbarEventHost(
            event = snackbarEvent.value,
            // The first commit's adapter, kind 0: the home's onPlSnackbarEventConsumed.
            onPlSnackbarEventConsumed = SnackbarEventAdapter(0, viewModel),
        )
    }
}

