package app.repository

import fr.syvator.app.domain.entities.PinCodeRequest

private class SetPinCodeCoroutine(
    private val repository: BalancerRepository,
    private val teamSlug: String,
    private val request: PinCodeRequest,
) {
    /**
     * The response is discarded, so callers only see failure through exceptions.
     */
    suspend operator fun invoke() {
        repository.balancerApi.setAccountPinCode(teamSlug, request)
    }
}
