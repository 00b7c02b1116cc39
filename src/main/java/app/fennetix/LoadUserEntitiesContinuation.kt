package app.fennetix

import fr.syvator.app.ui.chan.fennetix.FenneTixViewModel

/** Runs `FenneTixViewModel.loadUserEntities` without a team key. */
internal class LoadUserEntitiesContinuation(private val viewModel: FenneTixViewModel) {
  /**
   * Suspends until loading ends and is cancelled along with the caller's scope.
   */
  suspend operator fun invoke() = viewModel.loadUserEntities(null)
}
