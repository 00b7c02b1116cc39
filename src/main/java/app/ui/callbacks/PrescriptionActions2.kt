package app.ui.callbacks

/**
 * The bottom bar's save and series-navigation callbacks, invoked as supplied.
 */
class PrescriptionActions2(
    val savePrescription: () -> Unit,
    val goToPrevious: () -> Unit,
    val goToNext: () -> Unit,
)
