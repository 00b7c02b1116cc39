package app.prescription.home

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.fragment.findNavController
import app.ui.search.FilterActivityPayload
import app.ui.search.SortActivityPayload
import app.ui2.PlSnackbarEvent
import fr.syvator.app.ui.prescription.home.PrescriptionHomeFragment

/**
 * One page of the prescription home's pager ([page] is the tab's ordinal): the drafts or the
 * history list ([PrescriptionHomeContent2]) with its search field, filter and
 * sort buttons, the new-prescription button and the home's snackbar. The filters and the sort open
 * their screens through the fragment's launchers, whose results go back to the view model.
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
    // The home's snackbar event, held in the state that the snackbar content reads.
    val snackbarEvent = remember { mutableStateOf<PlSnackbarEvent?>(null) }
    LaunchedEffect(viewModel) { viewModel.snackbarQueue.stateFlow.collect { snackbarEvent.value = it } }
    if (!isDraft) {
        // The history page: PrescriptionHomeContent2, its filter and sort buttons
        // opening their screens on the history's request through the fragment's launchers.
        val state = rememberUpdatedState(screenState)
        val content = remember(viewModel, state, snackbarEvent) {
            PrescriptionHomeContent2(
                viewModel,
                { series -> PrescriptionSeriesHandler(0, fragment.findNavController(), viewModel)(series) },
                { series -> PrescriptionLambda(0, fragment).invoke(series) },
                { tab -> PrescriptionSearchLambda(0, filterLauncher, tab).invoke() },
                { tab -> SeriesEventAction(0, sortLauncher, tab)() },
                state,
                snackbarEvent,
            )
        }
        content()
        return
    }
    // The drafts' page.
    val tab = screenState.draft
    val search = viewModel.draftSearch
    // The filter and sort buttons read the tab's request when clicked, so they start from the
    // filters and sort in force.
    val callbacks = PrescriptionListCallbacks(
        // A series with several prescriptions opens the series sheet, a single one the prescription
        // screen: PrescriptionSeriesHandler kind 0.
        onPrescriptionClicked = { series -> PrescriptionSeriesHandler(0, fragment.findNavController(), viewModel)(series) },
        // A signed series opens its PDF; a draft asks whether to delete it.
        onPrescriptionActionClicked = { series -> PrescriptionLambda(0, fragment).invoke(series) },
        loadNextPage = search::loadNextPage,
        // The filter screen, seeded with the tab's filters: PrescriptionSearchLambda kind 0.
        onFilterButtonClicked = { PrescriptionSearchLambda(0, filterLauncher, tab).invoke() },
        onSortButtonClicked = SeriesEventAction(0, sortLauncher, tab),
        newPrescription = viewModel::onAddClicked,
    )
    // The snackbar host: ComposeLambda kind 0 (the home's event, consumed through
    // SnackbarEventAdapter kind 0, the view model's onPlSnackbarEventConsumed).
    val snackbarHost = remember(viewModel, snackbarEvent) { ComposeLambda(0, viewModel, snackbarEvent) }
    Section(tab, callbacks) { snackbarHost() }
}

