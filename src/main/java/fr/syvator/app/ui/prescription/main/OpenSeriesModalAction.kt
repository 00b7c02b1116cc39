/*
 * Opens the series bottom sheet for the loaded aggregated prescription, passing the view model's
 * team and the document's series plus its own slug. If no aggregated data exists yet, nothing
 * happens.
 */
package fr.syvator.app.ui.prescription.main

import androidx.navigation.fragment.findNavController
import fr.syvator.app.ui.prescription.seriesmodal.RxSeriesModalBottomSheetPayload
import app.ui.callbacks.ToSeriesBottomSheet

class OpenSeriesModalAction(private val fragment: PrescriptionFragment) : () -> Unit {
    override fun invoke() {
        fragment.run {
            prescriptionViewModel.state.value.aggregated?.let {
                val doc = it.document

                findNavController().navigate(
                    ToSeriesBottomSheet(
                        RxSeriesModalBottomSheetPayload(
                            prescriptionViewModel.team,
                            doc.series.toSet() + doc.slug
                        )
                    )
                )
            }
        }
    }
}
