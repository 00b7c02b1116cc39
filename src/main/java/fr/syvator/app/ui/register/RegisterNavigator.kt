package fr.syvator.app.ui.register

import androidx.navigation.navOptions
import androidx.navigation.toRoute
import app.forms2.ComponentContainer
import app.forms2.Connected
import app.forms2.ExistingAccount
import app.forms2.DetailContent
import app.forms2.JoinPublic
import app.forms2.JoinTeamLambda
import app.forms2.LazyValueSupplier
import app.forms2.NavOptionsLambda
import app.forms2.ProfessionalIdentification
import app.forms2.RegisterHandler
import app.forms2.SyncUsersSuspend
import registration.CustomTeam

/**
 * The register flow's navigator: the holder of the flow's NavController that the register screens
 * and their callbacks navigate through ([ComponentContainer]); RegisterScreen builds one per
 * controller. The moves below are the ones the screens make between the graph's routes
 * (registerDestinations).
 */
typealias RegisterNavigator = ComponentContainer

/**
 * The team-join screen's "private team" choice: how to join a dedicated space (DetailContent; the
 * register form itself needs a team, which only an invitation link gives).
 */
val ComponentContainer.screenState: () -> Unit
    get() = { dataSource.navigate(DetailContent) }

/** The team-join screen's "public team" choice: the public teams list (ProviderAction kind 3). */
val ComponentContainer.providerAction: () -> Unit
    get() = { dataSource.navigate(JoinPublic) }

/** After the invitation loader, for a signed-in account: the connected account's screen. */
fun ComponentContainer.openConnected(popLoader: Boolean) {
    dataSource.navigate(Connected, navOptions(NavOptionsLambda(this, popLoader)))
}

/** After the invitation loader: the team's own way of registering ([customRegister]; RegisterHandler). */
fun ComponentContainer.openCustomTeam(customRegister: String, team: String?, code: String?) {
    RegisterHandler(this).invoke(customRegister, team, code)
}

/**
 * The custom-team screen's moves that take the screen's value (CustomRegisterRoute's navigate,
 * `navigator.navigator.update(it)`): this holder.
 */
val ComponentContainer.navigator: ComponentContainer
    get() = this

/**
 * The custom-team screen's no-CPS choice ([team], the box's team slug): the team's ordinary register
 * form, with the invitation code of the custom-team route shown.
 */
fun ComponentContainer.update(team: String?) {
    val route = dataSource.currentBackStackEntry?.toRoute<CustomTeam>()
    openJoin(team ?: route?.invitation, route?.token, popLoader = false)
}

/** After the invitation loader: the register form of [team] with the invitation [code] (JoinTeamLambda). */
fun ComponentContainer.openJoin(team: String?, code: String?, popLoader: Boolean) {
    JoinTeamLambda(this).invoke(team, code, popLoader)
}

/** From the register form: the e-mail already has an account ([email] Uri-encoded, [provider], [pin]). */
fun ComponentContainer.openExistingAccount(email: String?, provider: String?, pin: String?) {
    dataSource.navigate(ExistingAccount(email, provider, pin))
}

/** From the register form: the professional identification step. */
fun ComponentContainer.openProfessionalIdentification() {
    dataSource.navigate(ProfessionalIdentification)
}

/** From the register form or the identification step: the account form that ends the flow ([nextForm]). */
fun ComponentContainer.openNextForm() {
    nextForm()
}

/**
 * The identification step's way on (a picked prescriber, or none): the account form that ends the
 * flow ([SyncUsersSuspend]), LazyValueSupplier's kind 0.
 */
val ComponentContainer.nextForm: LazyValueSupplier
    get() = LazyValueSupplier(0, this)

