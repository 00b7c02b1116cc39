/*
 * Callback that opens the phone verification step of the sub-form for the phone string it
 * receives.
 */
package fr.syvator.app.ui.account.information

internal class PendingPhoneActionFunction(private val receiver: AccountInformationViewModel) : (String) -> Unit {
        override fun invoke(p1: String) {
            receiver.showStep(
                AccountInformationSubFormViewModel.Type.PhoneVerificationType(p1)
            )
        }
    }
