package fr.syvator.app.ui.prescription.main

/**
 * Forwards every screen event unchanged to the view model.
 */
class ProcessEventAction(private val viewModel: PrescriptionViewModel) : (PrescriptionContract.Event) -> Unit {
    override fun invoke(event: PrescriptionContract.Event) {
        viewModel.process(event)  // Appelle la méthode process() sur le ViewModel
    }
}
