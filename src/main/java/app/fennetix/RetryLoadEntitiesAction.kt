package app.fennetix

import fr.syvator.app.ui.chan.fennetix.FenneTixViewModel
import io.WrappedFlow
import kotlinx.coroutines.flow.collectLatest

/** Reloads the user's entities for each team key emitted by the view model. */
internal class RetryLoadEntitiesAction(private val viewModel: FenneTixViewModel) {
  suspend operator fun invoke() {
    // collectLatest cancels an unfinished load when a new key arrives, so only the latest key's
    // load completes.
    WrappedFlow(viewModel.teamKeyFlow).collectLatest { viewModel.loadUserEntities(it) }
  }
}
