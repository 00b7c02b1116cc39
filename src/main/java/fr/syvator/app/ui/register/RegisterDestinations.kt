package fr.syvator.app.ui.register

import androidx.compose.foundation.layout.PaddingValues
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.forms2.Connected
import app.forms2.DetailContent
import app.forms2.ExistingAccount
import app.forms2.HomeRoute
import app.forms2.JoinPublic
import app.forms2.JoinRoute
import app.forms2.LoadInvitation
import app.forms2.ProfessionalIdentification
import app.forms2.RegisterContractOutput
import app.forms2.SubmitAction
import app.forms2.SyncUsersSuspend
import fr.syvator.app.domain.entities.Account
import registration.CustomTeam

/**
 * The register flow's graph (RegisterScreen's NavHost): one screen per route, all laid out with
 * [padding]; the existing-account screen and the final form hand the flow's result out through
 * [finish].
 *
 * The routes, as RegisterNavHostContent lists them: the team-join choice (HomeRoute), the
 * dedicated-space explanation, the public teams, the invitation loader, a team's own way of
 * registering (CustomTeam, CustomRegisterRoute), the connected account's
 * screen, the existing account, the register form (its view model built with [assistedFactory]),
 * the professional identification (the prescriber search), and the final form.
 */
internal fun NavGraphBuilder.registerDestinations(
    padding: PaddingValues,
    navigator: RegisterNavigator,
    account: Account?,
    finish: (RegisterContractOutput) -> Unit,
    assistedFactory: RegisterEmailPhoneFormViewModel.ViewModelFactory,
) {
    val teams = RegisterTeamsRoute(padding, navigator)
    composable<HomeRoute> { entry -> teams(this, entry) }
    val placeholder = RegisterPlaceholderRoute(padding)
    composable<DetailContent> { entry -> placeholder(this, entry) }
    composable<JoinPublic> { entry -> RegisterTeamsContent(account, navigator, padding, entry) }
    composable<LoadInvitation> { entry -> RegisterFormRoute(account, navigator, padding, entry) }
    composable<CustomTeam> { entry -> CustomRegisterRoute(padding, navigator, entry) }
    composable<Connected> { entry -> AccountInvitationRoute(padding, entry) }
    val form = RegisterDestinationContent(assistedFactory, navigator, padding)
    composable<JoinRoute> { entry -> form(this, entry) }
    val identification = RegisterLayoutContent(padding, navigator)
    composable<ProfessionalIdentification> { entry -> identification(this, entry) }
    composable<ExistingAccount> { entry ->
        RegisterActionRoute(padding, { finish(it.toOutput()) }, entry)
    }
    val register = RegisterRoute(padding, finish)
    composable<SyncUsersSuspend> { entry -> register(this, entry) }
}

/**
 * The existing-account screen's result as the flow's output: the e-mail goes to the sign-in
 * screen, and the PIN with it as the password to fill in (AuthCallback reads both).
 */
private fun SubmitAction.toOutput() = RegisterContractOutput(email = email, defaultPassword = pin)
