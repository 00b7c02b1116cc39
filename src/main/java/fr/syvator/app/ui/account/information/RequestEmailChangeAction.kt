/*
 * Starts an email change. It needs an account with a slug, a current form with no validation
 * errors and a non-null email input value, and it returns quietly otherwise. It then disables the
 * email group and launches emailButtonClicked, passing the group along.
 */
package fr.syvator.app.ui.account.information

import androidx.lifecycle.viewModelScope
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.fields.InputField
import kotlinx.coroutines.launch

class RequestEmailChangeAction(private val receiver: AccountInformationSubFormViewModel) : () -> Unit {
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
    // The check blocks only when a form exists and its validate() list is non-empty, so a null
    // list counts as passing.
    if (form != null && errors != null && !errors.isEmpty()) {
      return
    }
    val email = receiver.currentForm()?.getFieldByTag("email")
    val valueMaybe = (email as? InputField)?.value
    when (valueMaybe) {
      null -> return
    }
    val value = valueMaybe
    val group = receiver.currentForm()?.getGroupByTag("email-group")
    group?.enabledCondition = Condition.False
    receiver.viewModelScope.launch { receiver.emailButtonClicked(slug, value, group) }
  }
}
