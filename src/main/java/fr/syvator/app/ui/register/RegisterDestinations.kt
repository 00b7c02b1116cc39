package fr.syvator.app.ui.register

import androidx.compose.foundation.layout.PaddingValues
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.forms2.HomeRoute
import app.forms2.RegisterContractOutput
import app.forms2.SyncUsersSuspend
import fr.syvator.app.domain.entities.Account

/**
 * The register flow's graph (RegisterScreen's NavHost): one screen per route, all laid out with
 * [padding]; the final form hands the flow's result out through [finish].
 *
 * Only the routes whose screens compile so far are in: the team-join choice (HomeRoute) and the
 * final form. The others (RegisterNavHostContent's list: DetailContent, JoinPublic,
 * LoadInvitation, Connected, ExistingAccount, CustomTeam, JoinRoute with [assistedFactory],
 * ProfessionalIdentification, some with [account]) come back as their screens do.
 */
@Suppress("UNUSED_PARAMETER")
internal fun NavGraphBuilder.registerDestinations(
    padding: PaddingValues,
    navigator: RegisterNavigator,
    account: Account?,
    finish: (RegisterContractOutput) -> Unit,
    assistedFactory: RegisterEmailPhoneFormViewModel.ViewModelFactory,
) {
    val teams = RegisterTeamsRoute(padding, navigator)
    composable<HomeRoute> { entry -> teams(this, entry) }
    val register = RegisterRoute(padding, finish)
    composable<SyncUsersSuspend> { entry -> register(this, entry) }
}
