package fr.syvator.app.ui.register

import androidx.navigation.NavHostController
import app.forms2.ComponentContainer
import app.forms2.JoinPublic
import app.forms2.JoinRoute

/**
 * Moves between the register graph's routes (see registerDestinations) with the flow's
 * [NavHostController]. Built once per controller by RegisterScreen.
 *
 * @property container The same controller in the holder that the register screens' callbacks
 *   navigate through.
 * @property screenState The team-join screen's "private team" choice: the register form of a team
 *   that is yet to be given (JoinRoute without team or code).
 * @property providerAction The team-join screen's "public team" choice: the public teams list
 *   (JoinPublic), as ProviderAction kind 3 does for the same holder.
 */
class RegisterNavigator(navController: NavHostController) {

    val container = ComponentContainer(navController)

    val screenState: () -> Unit = { navController.navigate(JoinRoute(team = null, code = null)) }

    val providerAction: () -> Unit = { navController.navigate(JoinPublic) }
}
