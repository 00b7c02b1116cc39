/*
 * Shows the draft section of the prescription home screen, wiring its list callbacks to the
 * paginator, view model and navigation and placing the snackbar host in the section's searchBar
 * slot.
 */
package app.prescription.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.paging.Paginator
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost
import app.nav.destinations.r_2
import app.util2.p1_2
import fr.syvator.app.domain.entities.prescription.AggregatedPrescriptionSeries

@Composable
fun PrescriptionHomeContent(
    viewModel: PrescriptionHomeViewModel,
    onOpenDraft: (AggregatedPrescriptionSeries) -> Unit,
    onOpenHistory: (AggregatedPrescriptionSeries) -> Unit,
    draftPaginator: Paginator<AggregatedPrescriptionSeries>,
    historyPaginator: Paginator<AggregatedPrescriptionSeries>,
    navController: r_2,
    uiState: p1_2<PrescriptionHomeUiState>,
    snackbarEvent: p1_2<PlSnackbarEvent?>
) {
    // Only the draft tab is read, so the section and every callback act on draft state whatever
    // currentSection holds.
    val tab = uiState.value.draft
    val callbacks = PrescriptionListCallbacks(
        onItemClick = onOpenDraft,
        onItemOptions = onOpenHistory,
        onLoadMore = viewModel::loadNextPage,
        onFilter = remember(draftPaginator, tab) {
            {
                draftPaginator.launch(tab.request)
            }
        },
        onSort = remember(draftPaginator, tab) {
            {
                draftPaginator.launch(tab.request)
            }
        },
        onAdd = remember(navController, viewModel) {
            {
                // Navigation happens only when initNewPrescription returns an id; null leaves the
                // screen as it is.
                viewModel.initNewPrescription()?.let { prescriptionId ->
                    navController.navigate(PrescriptionEditScreenDestination.create(prescriptionId))
                }
            }
        }
    )
    Section(
        state = tab,
        callbacks = callbacks,
        searchBar = {
            PlSnackbarEventHost(
                event = snackbarEvent.value,
                onResult = viewModel::onPlSnackbarEventConsumed
            )
        }
    )
}
