/*
 * Callback that launches RemoveExternalAuthCoroutine in the view model scope for the string it
 * receives, so invoke returns before the removal runs.
 */
package fr.syvator.app.ui.account.information

import app.ui.form.RemoveExternalAuthCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class PhoneUpdateFunction(private val receiver: AccountInformationViewModel) : (String) -> Unit {
        override fun invoke(p1: String) {
            receiver.viewModelScope.launch {
                RemoveExternalAuthCoroutine(receiver, p1)()
            }
        }
    }
