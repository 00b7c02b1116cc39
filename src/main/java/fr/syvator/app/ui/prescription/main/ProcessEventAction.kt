package fr.syvator.app.ui.prescription.main

/**
 * Forwards every screen event unchanged to the view model.
 */
class ProcessEventAction(private val viewModel: PrescriptionViewModel) : (PrescriptionIntent) -> Unit {
    override fun invoke(event: PrescriptionIntent) {
        viewModel.process(event)  // Appelle la méthode process() sur le ViewModel
    }
}
