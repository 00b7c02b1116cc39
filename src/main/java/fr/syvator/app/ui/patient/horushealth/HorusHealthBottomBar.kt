package fr.syvator.app.ui.patient.horushealth

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.fragment.findNavController
import app.ui.callbacks.PrescriptionActions
import app.ui.callbacks.PrescriptionActions2
import app.ui.callbacks.PrescriptionScreenState
import app.ui.callbacks.ProgressIndicator
import com.google.accompanist.web.WebViewState
import fr.syvator.app.R
import fr.syvator.app.ui.prescription.main.PrescriptionIntent
import fr.syvator.app.ui.prescription.seriesmodal.RxSeriesModalBottomSheetPayload
import webview.WebViewHolder
import yi.ToSeriesBottomSheetAction

/**
 * The partner page's prescription bar: the prescription screen's bar (ProgressIndicator) for the
 * prescription shown, while there is one and no dialog shows. Its actions act on [fragment]: the
 * series sheet (ToSeriesBottomSheetAction), sign or generate (as the bar offers), the renew sheet
 * (its answer comes back through HorusHealthRenewResultListener), the share; saving goes to the
 * page ([page]), previous and next to the view model.
 */
class HorusHealthBottomBar(
    val fragment: PatientsHorusHealthHomeFragment,
    val prescriptionState: MutableState<PrescriptionScreenState>,
    val page: WebViewState,
    val showDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        val state = prescriptionState.value
        if (state.prescriptionPage == null || showDialog.value) return
        val viewModel = fragment.viewModel
        val actions = remember(fragment) {
            PrescriptionActions(
                editSeries = {
                    viewModel.state.value.aggregated?.document?.let { document ->
                        fragment.findNavController().navigate(
                            ToSeriesBottomSheetAction(RxSeriesModalBottomSheetPayload(viewModel.team, document.series.toSet() + document.slug))
                        )
                    }
                },
                signOrGeneratePrescription = {
                    val bar = prescriptionState.value.bottomBarState
                    viewModel.process(PrescriptionIntent.SignOrGeneratePrescription(generate = !bar.canSign && bar.canGenerate, skipDialog = true))
                },
                renew = {
                    if (viewModel.canRenew()) fragment.findNavController().navigate(R.id.show_renew_modal, Bundle(), null)
                    else viewModel.process(PrescriptionIntent.OnRenew(false))
                },
                share = fragment::shareDocument,
            )
        }
        val pageActions = remember(page) {
            PrescriptionActions2(
                savePrescription = { WebViewHolder(page).save() },
                goToPrevious = { viewModel.process(PrescriptionIntent.GoToPrevious) },
                goToNext = { viewModel.process(PrescriptionIntent.GoToNext) },
            )
        }
        ProgressIndicator(state.bottomBarState, !state.loadingShimmer, actions, pageActions, null)
    }
}
