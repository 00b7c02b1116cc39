/*
 * Zero-argument callback that confirms a team for the current account on
 * RegisterConnectedViewModel: it does nothing while a request is loading, picks a team slug and
 * launches confirmTeam in the view-model scope.
 */
package app.forms2

import androidx.lifecycle.viewModelScope
import fr.syvator.app.domain.entities.Account
import fr.syvator.app.domain.entities.TeamDetails
import fr.syvator.app.ui.register.RegisterConnectedViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ConfirmTeamAction(
    private val receiver: RegisterConnectedViewModel,
) : () -> Unit {
    override fun invoke() {
        val uiState = receiver.uiState
        if (!uiState.value.loading) {
            // A missing account or account slug returns here without touching the loading flag.
            val account: Account = receiver.accountFlow.value ?: return
            account.slug?.let { accountSlug ->
                val team: TeamDetails? = receiver.registerRepository.teamFlow.value
                // The repository's loaded team wins; with none loaded, the public team slug from
                // preferences is used.
                val teamSlug = team?.slug ?: receiver.preferencesFlow.value.publicTeamSlug
                // Loading is raised before the launch, so a repeated call made before the
                // coroutine runs is already rejected.
                uiState.update { it.copy(loading = true) }
                receiver.viewModelScope.launch {
                    receiver.confirmTeam(accountSlug, teamSlug)
                }
            }
        }
    }
}
