/*
 * Asks the balancer repository to send a password recovery code to the chosen contact, clearing
 * both error states and showing loading meanwhile. On success the screen moves to
 * PasswordRecoveryCode with the masked contact value and the returned lockerKey; otherwise the
 * screen stays and loading simply ends.
 */
package app.ui.auth

import fr.syvator.app.domain.entities.RecoverPasswordAskRequest
import fr.syvator.app.domain.entities.RecoverPasswordAskResponse
import results.Outcome

internal suspend fun LoginViewModel.runRecoverPassword(
    contact: ContactOption,
    email: String,
) {
    loading.value = true
    error.value = null
    pushError.value = null
    val contactIdx = contact.index.toString()
    val maskedValue = contact.value
    val type = contact.type
    val request = RecoverPasswordAskRequest(
        accountSlug = email,
        choice = contactIdx,
        type = type,
    )
    val result = balancerRepository.runInDispatcher {
        this.recoverPasswordAsk(
            request
        )
    }
    if (result is Outcome.OutcomeSuccess) {
        screenState.value =
            LoginState.PasswordRecoveryCode(
                method = type, value = maskedValue,
                lockerKey = (result.data as RecoverPasswordAskResponse).lockerKey
            )
    }
    loading.value = false
}
