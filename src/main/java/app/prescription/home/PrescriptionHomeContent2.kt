package app.prescription.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import fr.syvator.app.domain.entities.prescription.AggregatedPrescriptionSeries

class PrescriptionHomeContent2(
    private val viewModel: PrescriptionHomeViewModel,
    private val onItemClick: (AggregatedPrescriptionSeries) -> Unit,
    private val onItemLongClick: (AggregatedPrescriptionSeries) -> Unit,
    private val onShare: m5.d_2,
    private val onSave: m5.d_2,
    private val screenState: State<PrescriptionHomeState>,
    private val snackbarHostState: State<SnackbarHostState>,
) : (Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        unuse: Int,
    ) {
        // When the low two bits of the flags equal 0x2 and the composer allows skipping, the
        // previous output is kept.
        if ((unuse and 0x3) != 0x2 || !composer.skipping) {
            // Reading the state here makes this content recompose whenever the screen state
            // changes.
            val uiState = screenState.value
            val state = uiState.history

            // Share and save act on the history section read in this pass.
            PrescriptionViewsKt.Section(
                state = state, callbacks = PrescriptionListCallbacks(
                    onItemClick = onItemClick,
                    onItemLongClick = onItemLongClick,
                    onLoadNextPage = viewModel::loadNextPage,
                    onShare = { onShare(state) },
                    onSave = { onSave(state) },
                    onControlsAction = { },
                ),
                snackBarHost = { PrescriptionHomeSnackbarHost(hostState = viewModel, snackbarHostState = snackbarHostState) }, composer, 384,
            )
        } else {
            // Skipping must still close the group so the composition stays consistent.
            composer.skipToGroupEnd()
        }
    }
}
