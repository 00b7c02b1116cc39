package app.fennetix

import fr.syvator.app.ui.chan.fennetix.FenneTixViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.collectLatest

/** Reloads the user's entities for each team key emitted by the view model. */
internal class RetryLoadEntitiesAction(private val viewModel: FenneTixViewModel) {
  suspend operator fun invoke() {
    // collectLatest cancels an unfinished load when a new key arrives, so only the latest key's
    // load completes.
    viewModel.teamKeyFlow.filterNotNull().collectLatest { viewModel.loadUserEntities(it) }
  }
}
