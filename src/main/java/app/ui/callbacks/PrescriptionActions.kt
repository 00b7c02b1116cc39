/*
 * Bundles four no-argument callbacks, for editing series, signing or generating, renewing and
 * sharing, into one value.
 */
package app.ui.callbacks

class PrescriptionActions(
    val editSeries: () -> Unit,
    val signOrGeneratePrescription: () -> Unit,
    val renew: () -> Unit,
    val share: () -> Unit,
)
