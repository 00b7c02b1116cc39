/*
 * Builds a RegisterAccount from the pending invitation and the form's emails and phones, stores it
 * with the session team and code, then asks externalSsoRepository for a redirection. A Redirect
 * response is published as a message event carrying its URL, and any other success is ignored. An
 * error with a message is appended to the UI errors under a fresh id from eventIdCounter, while an
 * error without one changes nothing.
 */
package fr.syvator.app.ui.register

import fr.syvator.app.RegisterAccount
import fr.syvator.app.ui.register.RegisterEmailPhoneFormViewModel.ErrorEvent
import fr.syvator.app.domain.entities.SsoAction
import fr.syvator.app.domain.entities.SsoActionResponse
import kotlinx.coroutines.flow.update
import results.Event
import results.Outcome

internal suspend fun RegisterEmailPhoneFormViewModel.buildSsoRedirectionSuspendLambda(ssoSlug: String) {
    val invitation = registerRepository.invitationFlow.value
    val account = RegisterAccount.newBuilder().apply {
        // With no invitation, the slug and name fields become empty strings.
        userSlug = invitation?.team?.userSlug ?: ""
        firstname = invitation?.firstname ?: ""
        lastname = invitation?.lastname ?: ""
        addAllEmails(toEmailItems(form).map { it.email })
        // Phones with a blank number are dropped, and so are those whose formatted value is null.
        addAllPhones(toPhoneItems().map { it.data }.filter { it.phone.isNotBlank() }.mapNotNull { it.formatted })
    }.build()
    // Saved before the network call, so the session holds the account even when the redirection
    // fails.
    ssoState.dataStoreHelper.registerSessionDataStore.update(
        RegisterSessionUpdate(sessionTeam, sessionCode, account),
    )
    // Despite its name, this holds the current environment's base URL.
    val sessionToken = sharedPreferencesHelper.currentEnvironment().baseUrl()
    val outcome = externalSsoRepository.buildRedirection(
        slug = ssoSlug,
        request = SsoAction.BuildRedirection(sessionToken).request,
    )
    when (outcome) {
        is Outcome.OutcomeSuccess -> when (val response = outcome.data) {
            is SsoActionResponse.Redirect -> _messageEvents.value = Event(response.url)
            else -> Unit
        }
        is Outcome.OutcomeError -> {
            outcome.error.errorMessage?.let { msg ->
                _uiState.update {
                    it.copy(
                        errors = it.errors + ErrorEvent(eventIdCounter.incrementAndGet(), msg),
                    )
                }
            }
        }
    }
}
