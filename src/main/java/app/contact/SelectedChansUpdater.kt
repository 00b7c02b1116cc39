/*
 * A suspending callback that forwards each chan list, null entries included, to the view model's
 * selected-chans update.
 */
package app.contact

import fr.syvator.app.ui.contact.ContactAddViewModel
import fr.syvator.app.domain.entities.Chan

internal class SelectedChansUpdater(private val viewModel: ContactAddViewModel) {
    suspend operator fun invoke(it: List<Chan?>) {
        viewModel.updateSelectedChans(it)
    }
}
