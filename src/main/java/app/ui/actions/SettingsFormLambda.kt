package app.ui.actions

import androidx.lifecycle.viewModelScope
import fr.syvator.app.ui.register.RegisterEmailPhoneFormViewModel
import fr.syvator.app.ui.register.buildSsoRedirectionSuspendLambda
import kotlinx.coroutines.launch

/**
 * Form callbacks chosen by [kind]. Kind 2 (the register screen's SSO providers group,
 * app.prescription.documents.SearchFilterLambda kind 2): the picked provider's slug starts that
 * provider's SSO redirection on the register view model.
 */
class SettingsFormLambda(private val kind: Int, private val target: Any) : (String) -> Unit {
    override fun invoke(slug: String) {
        when (kind) {
            2 -> {
                val viewModel = target as RegisterEmailPhoneFormViewModel
                viewModel.viewModelScope.launch { viewModel.buildSsoRedirectionSuspendLambda(slug) }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
