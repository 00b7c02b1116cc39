package app.repository

import fr.syvator.app.domain.entities.TogglePreferenceRequest

suspend fun BalancerRepository.togglePreference(team: String, preference: String) {
    // Nothing is cached here, and any response from the toggle is ignored.
    balancerApi.toggleAccountPreference(team, TogglePreferenceRequest(preference))
}
