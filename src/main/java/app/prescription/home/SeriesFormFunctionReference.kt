/*
 * Calls refreshSearch on the captured view model each time it is invoked.
 */
package app.prescription.home

// Bound reference to [PrescriptionHomeViewModel.refreshSearch].
class SeriesFormFunctionReference(
    private val viewModel: PrescriptionHomeViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.refreshSearch()
    }
}
