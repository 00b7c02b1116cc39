/*
 * Callback that opens the email verification step of the sub-form, passing on the string it
 * receives.
 */
package fr.syvator.app.ui.account.information

internal class TrustedPhoneActionFunction(private val receiver: AccountInformationViewModel) : (String) -> Unit {
        override fun invoke(p1: String) {
            receiver.showStep(
                AccountInformationSubFormViewModel.Type.EmailVerificationType(p1)
            )
        }
    }
