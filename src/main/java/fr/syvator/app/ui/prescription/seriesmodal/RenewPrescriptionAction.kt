/*
 * Click handler that reopens the series flow for a prescription, passing its slug and its
 * doctorSign value as the latest series date.
 */
package fr.syvator.app.ui.prescription.seriesmodal

import fr.syvator.app.domain.entities.prescription.PrescriptionItem

internal class RenewPrescriptionAction(
    private val sheet: RxSeriesModalBottomSheet,
    private val prescription: PrescriptionItem
) : () -> Unit {
    override fun invoke() {
        sheet.onSeriesSelected(slug = prescription.slug, latestSeriesDate = prescription.doctorSign)
    }
}
