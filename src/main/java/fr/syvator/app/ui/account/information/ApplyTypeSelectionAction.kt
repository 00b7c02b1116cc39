/*
 * Requests email verification for the current type's email, and does nothing unless the view
 * model's current type is an email verification step.
 */
package fr.syvator.app.ui.account.information

class ApplyTypeSelectionAction(private val receiver: AccountInformationSubFormViewModel) : () -> Unit {
  override fun invoke(): Unit  {
    val type = receiver.currentType()
    if (type is AccountInformationSubFormViewModel.Type.EmailVerificationType) {
      val result = type.email
      return receiver.requestEmailVerification(result)
    }
  }
}
