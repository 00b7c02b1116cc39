/*
 * Starts biometric authentication with the fragment's prompt info when invoked.
 */
package app.ui.account

import fr.syvator.app.ui.account.AccountHomeFragment

class AccountHomeBiometricAction(
    private val fragment: AccountHomeFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.biometricPrompt.authenticate(fragment.promptInfo)
    }
}
