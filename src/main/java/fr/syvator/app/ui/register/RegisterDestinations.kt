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
 * [padding]. Only the existing-account screen and the final form hand a result out through
 * [finish]; the email/phone form builds its view model with [assistedFactory].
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
    composable<JoinPublic> { entry -> RegisterTeamsContent(account, navigator.container, padding, entry) }
    composable<LoadInvitation> { entry -> RegisterFormRoute(account, navigator.container, padding, entry) }
    composable<Connected> { entry -> AccountInvitationRoute(padding, entry) }
    composable<ExistingAccount> { entry ->
        RegisterActionRoute(padding, { finish(it.toOutput()) }, entry)
    }
    composable<CustomTeam> { entry -> CustomRegisterRoute(padding, navigator.container, entry) }
    val form = RegisterDestinationContent(assistedFactory, navigator.container, padding)
    composable<JoinRoute> { entry -> form(this, entry) }
    val identification = RegisterLayoutContent(padding, navigator.container)
    composable<ProfessionalIdentification> { entry -> identification(this, entry) }
    val register = RegisterRoute(padding, finish)
    composable<SyncUsersSuspend> { entry -> register(this, entry) }
}

/**
 * The existing-account screen's result as the flow's output: the e-mail goes to the sign-in
 * screen, and the PIN with it as the password to fill in (AuthCallback reads both).
 */
private fun SubmitAction.toOutput() = RegisterContractOutput(email = email, defaultPassword = pin)
