/*
 * Asks the external SSO repository for a redirection built from the stored redirect URL. A
 * navigation event with the URL is posted only for a successful Redirect response; loading is
 * cleared after any returned result.
 */
package app.ui.auth

import fr.syvator.app.domain.entities.SsoAction
import fr.syvator.app.domain.entities.SsoActionResponse
import results.Event
import results.Outcome

internal suspend fun LoginViewModel.runSsoRedirection(email: String) {
    val request =
        SsoAction.BuildRedirection(sharedPreferencesHelper.readSettings().redirectUrl()).request
    val response = externalSsoRepository.sendAction(email = email, request = request)
    if (response is Outcome.OutcomeSuccess) {
        val action = (response.data as? SsoActionResponse.Redirect)
        if (action != null) {
            navigationEvents.postValue(Event(action.url))
        }
    }
    loading.value = false
}
