/*
 * Callback that requests verification of the given phone for the current account. It disables
 * phone verification, then runs PhoneVerificationRequestCoroutine in the view model scope. With no
 * account it does nothing and leaves verification enabled.
 */
package fr.syvator.app.ui.account.information

import actions.PhoneVerificationRequestCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class PhoneVerificationRequestFunction(private val receiver: AccountInformationViewModel) : (String) -> Unit {
        override fun invoke(p1: String) {
            receiver.account?.also { account ->
                receiver.setPhoneVerificationEnabled(false)
                receiver.viewModelScope.launch {
                    PhoneVerificationRequestCoroutine(
                        receiver, account, p1
                    ).invokeSuspend()
                }
            }
        }
    }
