/*
 * Callback that removes a phone from the current account. It disables phone deletion, looks for
 * the phone among trusted phones and then pending ones, and launches RemovePhoneAction with the
 * trusted flag and the index found. With no account it does nothing.
 */
package fr.syvator.app.ui.account.information

import app.ui.form.RemovePhoneAction
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class PhoneDeletionFunction(private val receiver: AccountInformationViewModel) : (String) -> Unit {
        override fun invoke(p1: String) {
            receiver.account?.also { account ->
                receiver.setPhoneDeletionEnabled(false)
                var index = account.trustedPhones.indexOf(p1)
                var trusted = index != -1
                if(!trusted) {
                    index = account.pendingPhones.indexOf(p1)
                    // An unknown phone re-enables deletion and returns from invoke without
                    // launching anything. A phone at pending index 1 would instead give
                    // trusted=false and index=1.
                    if(index == -1) {
                        receiver.setPhoneDeletionEnabled(true)
                        return
                    }
                }
                receiver.viewModelScope.launch {
                    RemovePhoneAction(
                        receiver, account, trusted, index
                    ).execute()
                }
            }
        }
    }
