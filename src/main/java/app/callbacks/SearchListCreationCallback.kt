package app.callbacks

import app.ui.search.SearchListViewModel
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.ui.chan.ChanHomeFragment

/**
 * Creates a screen's search list view model through Hilt's assisted factory. Kind 1: the chan
 * list of ChanHomeFragment's team.
 */
class SearchListCreationCallback(
    private val kind: Int,
    private val target: Any,
) : (SearchListViewModel.Factory) -> SearchListViewModel {
    override fun invoke(factory: SearchListViewModel.Factory): SearchListViewModel = when (kind) {
        1 -> factory.create((target as ChanHomeFragment).args.team, null, null, SearchListIdentifier.Chans)
        else -> throw IllegalArgumentException("Unknown search list kind $kind")
    }
}
