/*
 * Sends a favourite update for one app through the user repository, using the team's session token
 * and running the request with runInDispatcher. The call suspends, so it must run inside a
 * coroutine.
 */
package app.dorvotor

import app.repository.MedApp
import app.repository.PutMedAppFavSuspend
import app.repository.runInDispatcher

internal class DorvoTorToggleContinuation(
    private val viewModel: DorvoTorViewModel,
    private val medApp: MedApp,
) {
    suspend operator fun invoke() {
        // Nothing is sent while no session token exists for the team
        viewModel.sessionDataSource.getToken(viewModel.team)?.also { token ->
            viewModel.userRepository.runInDispatcher(PutMedAppFavSuspend(
                viewModel.userRepository,
                viewModel.team,
                token,
                medApp.appId,
                null
            ))
        }
    }
}
