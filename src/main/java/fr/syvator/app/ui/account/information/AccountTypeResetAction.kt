/*
 * When the current step is phone verification, requests verification again for that phone; any
 * other step does nothing.
 */
package fr.syvator.app.ui.account.information

fun AccountInformationSubFormViewModel.AccountTypeResetAction() {
    when (val type = currentType()) {
        is AccountInformationSubFormViewModel.Type.PhoneVerificationType -> requestPhoneVerification(type.phone)
        else -> Unit
    }
}
