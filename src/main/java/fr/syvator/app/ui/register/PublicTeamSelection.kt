package fr.syvator.app.ui.register

import app.forms2.ComponentContainer
import app.forms2.TeamActionHandler
import fr.syvator.app.domain.entities.Account
import fr.syvator.app.domain.entities.TeamDetails

/**
 * The public teams list's pick (RegisterTeamsContent): [team] goes to the invitation loader without
 * a code (LoadInvitation(team, null), through TeamActionHandler), which checks that the team is
 * public and moves on by itself; [account] is read there (onRegisterEvent), not here.
 */
@Suppress("UNUSED_PARAMETER", "UnusedReceiverParameter")
internal fun RegisterPublicTeamsViewModel.selectTeam(team: TeamDetails, account: Account?, navigator: ComponentContainer) {
    TeamActionHandler(navigator).invoke(team.slug, null, false)
}
