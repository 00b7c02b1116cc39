package fr.syvator.app.ui.register

import androidx.compose.foundation.layout.PaddingValues
import androidx.navigation.NavGraphBuilder
import app.forms2.RegisterContractOutput
import app.forms2.RegisterNavHostContent
import app.forms2.SubmitAction
import fr.syvator.app.domain.entities.Account

/**
 * The register flow's graph (RegisterScreen's NavHost): [RegisterNavHostContent]
 * (one screen per route, all laid out with [padding]; the register form's view model built with
 * [assistedFactory]) applied to this builder. Its two screens that end the flow hand [finish] their
 * result: the account form its [RegisterContractOutput], the existing-account screen its
 * [SubmitAction], whose e-mail goes to the sign-in screen with the PIN as the password to fill in
 * (AuthCallback reads both).
 */
internal fun NavGraphBuilder.registerDestinations(
    padding: PaddingValues,
    navigator: RegisterNavigator,
    account: Account?,
    finish: (RegisterContractOutput) -> Unit,
    assistedFactory: RegisterEmailPhoneFormViewModel.ViewModelFactory,
) {
    val onResult: (Any?) -> Unit = { result ->
        finish(if (result is SubmitAction) result.toOutput() else result as RegisterContractOutput)
    }
    RegisterNavHostContent(padding, navigator, account, onResult, assistedFactory).invoke(this)
}

private fun SubmitAction.toOutput() = RegisterContractOutput(email = email, defaultPassword = pin)
