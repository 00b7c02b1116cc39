/*
 * Waits response.timeout milliseconds, then posts the push-notification timeout message to
 * pushError and resets the view model.
 */
package app.ui.auth

import fr.syvator.app.domain.entities.DoubleAuthMethodResponse
import kotlinx.coroutines.delay

internal suspend fun LoginViewModel.runDoubleAuthTimeout(response: DoubleAuthMethodResponse) {
    delay(response.timeout.toLong())
    pushError.value = fr.syvator.app.R.string.auth_double_auth_push_notif_timeout
    reset()
}
