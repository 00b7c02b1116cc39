/*
 * Groups the prescription list's user actions. The two prescription callbacks receive the tapped
 * series; the other four take no argument.
 */
package app.prescription.home

import fr.syvator.app.domain.entities.prescription.AggregatedPrescriptionSeries

class PrescriptionListCallbacks(
    val onPrescriptionClicked: (AggregatedPrescriptionSeries) -> Unit,
    val onPrescriptionActionClicked: (AggregatedPrescriptionSeries) -> Unit,
    val loadNextPage: () -> Unit,
    val onFilterButtonClicked: () -> Unit,
    val onSortButtonClicked: () -> Unit,
    val newPrescription: () -> Unit
)
