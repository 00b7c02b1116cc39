/*
 * Submits the reactivate-invitation form only when the current action is FormReady and validation
 * finds no errors. It then reads the name, email, phone and generic-switch fields by tag and
 * launches ReactivateInvitationNextCoroutine in the view model scope.
 */
package fr.syvator.app.ui.invitations

import androidx.lifecycle.viewModelScope
import fr.syvator.app.domain.entities.account.AccountInvitationReactivateRequest
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.PhoneField
import io.github.brarotro.kotoseform.fields.SwitchField
import kotlinx.coroutines.launch

internal class ReactivateSubmitAction(private val viewModel: PrilaTorViewModel) : () -> Unit {
    override fun invoke() {
        val action = viewModel.currentAction()
        if (action !is PrilaTorViewModel.FormAction.FormReady) return
        val errors = viewModel.form()?.validate()
        // Only a non-empty error list stops submission.
        if (errors != null && errors.isNotEmpty()) return
        val generic = viewModel.form()?.getFieldByTag("reactivate-invitation-generic") as? SwitchField
        // isGeneric is sent only when the switch is visible, as its value or false when that value
        // is unset; a hidden or absent switch sends null, and the phone goes as its formatted
        // text.
        viewModel.viewModelScope.launch(
            block = ReactivateInvitationNextCoroutine(
                viewModel,
                request = AccountInvitationReactivateRequest(
                    firstname = (viewModel.form()?.getFieldByTag("reactivate-invitation-firstname") as? InputField)?.value,
                    lastname = (viewModel.form()?.getFieldByTag("reactivate-invitation-lastname") as? InputField)?.value,
                    email = (viewModel.form()?.getFieldByTag("reactivate-invitation-email") as? InputField)?.value,
                    phone = (viewModel.form()?.getFieldByTag("reactivate-invitation-phone") as? PhoneField)?.value?.formatted,
                    isGeneric = if (generic?.isVisible == true) generic.value ?: false else null,
                ),
                action = action,
                generic = generic,
            ),
        )
    }
}
