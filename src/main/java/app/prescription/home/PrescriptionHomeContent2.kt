/*
 * Composable content for the prescription home screen that renders only the history tab. On each
 * invocation it reads the current UI state, wires the caller's click, share and save callbacks
 * into a Section, and places a snackbar host inside it. Because the class implements a composable
 * () -> Unit, an instance can be passed wherever such a lambda is expected.
 */
package app.prescription.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui2.PlSnackbarEvent
import fr.syvator.app.domain.entities.prescription.AggregatedPrescriptionSeries

class PrescriptionHomeContent2(
    private val viewModel: PrescriptionHomeViewModel,
    private val onItemClick: (AggregatedPrescriptionSeries) -> Unit,
    private val onItemLongClick: (AggregatedPrescriptionSeries) -> Unit,
    private val onShare: (PrescriptionHomeUiState.TabState) -> Unit,
    private val onSave: (PrescriptionHomeUiState.TabState) -> Unit,
    private val screenState: State<PrescriptionHomeUiState>,
    private val snackbarHostState: MutableState<PlSnackbarEvent?>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke(
    ) {
        run {
            // Reading screenState.value during composition subscribes this content, so each new UI
            // state triggers recomposition.
            val uiState = screenState.value
            val state = uiState.history

            // loadNextPage is bound directly to the view model. The other lambdas capture this
            // composition's history state and pass it along as it stood at the last recomposition.
            // newPrescription does nothing here.
            Section(
                tab = state, callbacks = PrescriptionListCallbacks(
                    onPrescriptionClicked = onItemClick,
                    onPrescriptionActionClicked = onItemLongClick,
                    loadNextPage = viewModel::loadNextPage,
                    onFilterButtonClicked = { onShare(state) },
                    onSortButtonClicked = { onSave(state) },
                    newPrescription = { },
                ),
                content = { PrescriptionHomeSnackbarHost(viewModel, snackbarHostState).Host() },
            )
        }
    }
}
