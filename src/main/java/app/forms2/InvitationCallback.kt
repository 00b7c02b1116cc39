/*
 * Receiver and argument are cast according to kind, so a kind paired with the wrong receiver or
 * argument throws ClassCastException. The invitation path reads the account and invitation from
 * the view model and launches acceptInvitation in its scope.
 */
package app.forms2

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.uri.UriReceiver
import fr.syvator.app.domain.entities.Account
import fr.syvator.app.domain.entities.AccountInvitation
import fr.syvator.app.ui.register.RegisterConnectedViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Bound callback on [receiver]; [kind] 0 handles an invitation, any other value forwards a [Uri].
 */
class InvitationCallback(
    private val receiver: Any,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(argument: Any?) {
        when (kind) {
            0 -> {
                val invitation = argument as AccountInvitation?
                val viewModel = receiver as RegisterConnectedViewModel
                val uiState = viewModel.uiState
                // Skipped while a request is in flight; a null argument falls back to the view
                // model's invitationFlow, and any missing account slug, invitation, team or team
                // slug ends silently with loading left false.
                if (!uiState.value.loading) {
                    val account: Account = viewModel.accountFlow.value ?: return
                    account.slug?.let { accountSlug ->
                        (invitation ?: viewModel.invitationFlow.value)?.let { selected ->
                            selected.team?.let { team ->
                                team.team?.let { teamSlug ->
                                    val userSlug = team.userSlug
                                    // Loading is raised before the launch, so a repeated call
                                    // during the request is rejected.
                                    uiState.update { it.copy(loading = true) }
                                    viewModel.viewModelScope.launch {
                                        viewModel.acceptInvitation(teamSlug, userSlug, accountSlug)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> (receiver as UriReceiver).onUri(argument as Uri)
        }
    }
}
