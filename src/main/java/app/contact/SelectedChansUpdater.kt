package app.contact

import fr.syvator.app.ui.contact.ContactAddViewModel

internal class SelectedChansUpdater(private val viewModel: ContactAddViewModel) {
    /**
     * Forwards the list unchanged and suspends until the view model's update returns.
     */
    suspend operator fun invoke(it: List<ContactAddViewModel.State.ChanItem>) {
        viewModel.updateSelectedChans(it)
    }
}
