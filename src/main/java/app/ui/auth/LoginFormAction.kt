package app.ui.auth

import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.fields.ButtonField

/**
 * Set-up of the login screens' form buttons. Kind 0, the password-recovery submit button: enabled
 * while no request runs (the view model re-checks it when loading ends).
 */
class LoginFormAction(private val kind: Int, private val target: Any?) : (ButtonField) -> Unit {
    override fun invoke(field: ButtonField) {
        val viewModel = target as LoginViewModel
        field.enabledCondition = Condition { !viewModel.loading.value }
    }
}
