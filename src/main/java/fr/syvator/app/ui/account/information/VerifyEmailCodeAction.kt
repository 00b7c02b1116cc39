/*
 * Submits the email verification code. It runs only when there is an account with a slug, the
 * current type is an email verification step, the form validates with no errors and the code input
 * has a value. It then disables the verification group and launches emailVerificationButton with
 * the slug, the code and the group.
 */
package fr.syvator.app.ui.account.information

import androidx.lifecycle.viewModelScope
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.fields.InputField
import kotlinx.coroutines.launch

class VerifyEmailCodeAction(private val receiver: AccountInformationSubFormViewModel) : () -> Unit {
  override fun invoke(): Unit  {
    val viewModel = receiver
    val account = viewModel.account
    if (account== null) {
      return
    }
    val slug = account.slug
    if (slug== null) {
      return
    }
    val type = viewModel.currentType()
    // The type check comes before validation, so a form belonging to any other step type is never
    // validated or submitted here.
    if (type !is AccountInformationSubFormViewModel.Type.EmailVerificationType) {
      return
    }
    val form = viewModel.currentForm()
    val errors = form?.validate()
    if (form != null && errors != null && !errors.isEmpty()) {
      return
    }
    val verificationCode = viewModel.currentForm()?.getFieldByTag("email-verification-code")
    val valueMaybe = (verificationCode as? InputField)?.value
    when (valueMaybe) {
      null -> return
    }
    val value = valueMaybe
    val group = viewModel.currentForm()?.getGroupByTag("email-verification-group")
    group?.enabledCondition = Condition.False
    viewModel.viewModelScope.launch { viewModel.emailVerificationButton(slug, value, group) }
  }
}
