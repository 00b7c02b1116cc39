package app.ui.auth

import androidx.lifecycle.MutableLiveData
import app.repository.SsoRepository
import app.storage.Environment
import app.storage.SharedPreferencesHelper
import fr.syvator.app.domain.entities.SsoActionRequest
import results.Event

/** The stored environment (runSsoRedirection reads its redirect address from it). */
internal fun SharedPreferencesHelper.readSettings(): Environment = environment

/** The address an SSO redirection comes back to: the environment's [Environment.redirectUri]. */
internal fun Environment.redirectUrl(): String = redirectUri

/** The SSO [request] of the provider [email] names (its identifier), as runSsoRedirection sends it. */
internal suspend fun SsoRepository.sendAction(email: String, request: SsoActionRequest) = performSsoAction(email, request)

/** The login's navigation events, which LoginFragment opens (runSsoRedirection posts the provider's page). */
internal val LoginViewModel.navigationEvents: MutableLiveData<Event<String>> get() = _navigation
