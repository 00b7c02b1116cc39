/*
 * Maps a navigation event from the invitation loader to a navigator call, using the team, code and
 * back-stack flag from the LoadInvitation route.
 */
package fr.syvator.app.ui.register

import fr.syvator.app.domain.entities.Account
import app.forms2.ComponentContainer
import app.forms2.LoadInvitation

suspend fun onRegisterEvent(
    event: RegisterInvitationLoaderViewModel.NavigationEvent,
    account: Account?,
    navigator: ComponentContainer,
    form: LoadInvitation,
) {
    // A signed-in account takes precedence: the event is ignored and the connected area opens
    // instead.
    if (account != null) {
        navigator.openConnected(form.popBackStack)
        return
    }
    when (event) {
        is RegisterInvitationLoaderViewModel.NavigationEvent.CustomTeam -> {
            navigator.openCustomTeam(
                event.customRegister,
                form.team,
                form.code,
            )
        }

        RegisterInvitationLoaderViewModel.NavigationEvent.Join -> {
            navigator.openJoin(
                form.team,
                form.code,
                form.popBackStack,
            )
        }
    }
}
