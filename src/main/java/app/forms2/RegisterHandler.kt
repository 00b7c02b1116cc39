/*
 * Builds a CustomTeam destination from the register identifier, team and code, then navigates to
 * it with options configured by RegisterFormLambda kind 0.
 */
package app.forms2

import androidx.navigation.navOptions
import registration.CustomTeam

class RegisterHandler(val viewModel: ComponentContainer) : (String, String?, String?) -> Unit {
	override fun invoke(customRegister: String, team: String?, code: String?) {
		val customTeam = CustomTeam(customRegister, team, code)
		val options = navOptions(RegisterFormLambda(0, viewModel))
		viewModel.dataSource.navigate(customTeam, options)
	}
}
