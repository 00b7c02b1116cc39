/*
 * Observes the chans for the view model's team and selected slugs and passes each list to
 * updateSelectedChans. Because it uses collectLatest, an unfinished update is cancelled when a
 * newer list arrives, and the call suspends until the flow ends or the coroutine is cancelled.
 */
package app.contact

import fr.syvator.app.ui.contact.ContactAddViewModel
import kotlinx.coroutines.flow.collectLatest

internal class WatchSelectedChansCollector(private val viewModel: ContactAddViewModel) {
    suspend operator fun invoke() {
        val flow = viewModel.chanRepository.observeChans(
            viewModel.teamSlug,
            viewModel.selectedSlugs
        )
        flow.collectLatest {
            SelectedChansUpdater(viewModel)(it)
        }
    }
}
