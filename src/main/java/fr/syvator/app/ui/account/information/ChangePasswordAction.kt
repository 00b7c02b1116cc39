/*
 * Starts a password change. It needs an account with a slug, a current form whose validate() gives
 * no errors, and non-null old and new password values, and it returns quietly if any of these is
 * missing. It then disables the password group and launches passwordButtonClicked in the view
 * model's scope.
 */
package fr.syvator.app.ui.account.information

import androidx.lifecycle.viewModelScope
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.fields.PasswordField
import kotlinx.coroutines.launch

class ChangePasswordAction(private val receiver: AccountInformationSubFormViewModel) : () -> Unit {
  override fun invoke(): Unit  {
    val account = receiver.account
    if (account== null) {
      return
    }
    val slug = account.slug
    if (slug== null) {
      return
    }
    val form = receiver.currentForm()
    val errors = form?.validate()
    if (form != null && errors != null && !errors.isEmpty()) {
      return
    }
    val password = receiver.currentForm()?.getFieldByTag("old-password")
    val valueMaybe = (password as? PasswordField)?.value
    when (valueMaybe) {
      null -> return
    }
    val value = valueMaybe
    val password_ = receiver.currentForm()?.getFieldByTag("new-password")
    val valueMaybe_ = (password_ as? PasswordField)?.value
    when (valueMaybe_) {
      null -> return
    }
    val value_ = valueMaybe_
    val group = receiver.currentForm()?.getGroupByTag("password-group")
    // The group is disabled before the launch and is also passed to passwordButtonClicked, so
    // further taps cannot start a second request while the group stays disabled.
    group?.enabledCondition = Condition.False
    receiver.viewModelScope.launch { passwordButtonClicked(receiver, slug, value, value_, group) }
  }
}
