/*
 * Starts a phone number change using the same checks as the email flow: an account with a slug, a
 * form without validation errors, then a phone value whose formatted text is not null. It disables
 * the phone group and launches phoneButtonClicked with the formatted number.
 */
package fr.syvator.app.ui.account.information

import androidx.lifecycle.viewModelScope
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.fields.PhoneData
import io.github.brarotro.kotoseform.fields.PhoneField
import kotlinx.coroutines.launch

class RequestPhoneChangeAction(private val receiver: AccountInformationSubFormViewModel) : () -> Unit {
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
    val phone = receiver.currentForm()?.getFieldByTag("phone")
    val valueMaybe = (phone as? PhoneField)?.value as PhoneData?
    when (valueMaybe) {
      null -> return
    }
    val value = valueMaybe
    // Only the formatted string is sent, so a phone value without formatted text ends the call
    // here.
    val valueMaybe_ = value.formatted
    when (valueMaybe_) {
      null -> return
    }
    val value_ = valueMaybe_
    val group = receiver.currentForm()?.getGroupByTag("phone-group")
    group?.enabledCondition = Condition.False
    receiver.viewModelScope.launch { phoneButtonClicked(receiver, slug, value_, group) }
  }
}
