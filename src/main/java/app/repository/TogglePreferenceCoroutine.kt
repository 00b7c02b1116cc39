package app.repository

import fr.syvator.app.domain.entities.TogglePreferenceRequest

suspend fun BalancerRepository.togglePreference(team: String, preference: String) {
    // Nothing is cached here, and any response from the toggle is ignored.
    balancerApi.toggleAccountPreference(team, TogglePreferenceRequest(preference))
}

/**
 * The block that SavePreference runs through [BaseRepository.runInDispatcher]: toggles the account
 * [accountSlug]'s preference [preferenceSlug] on the server ([togglePreference]).
 */
class TogglePreferenceCoroutine(
    private val accountSlug: String,
    private val preferenceSlug: String,
    private val repository: BalancerRepository,
) : suspend () -> Unit {
    override suspend fun invoke() = repository.togglePreference(accountSlug, preferenceSlug)
}
