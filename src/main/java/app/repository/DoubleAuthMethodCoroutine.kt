package app.repository

import fr.syvator.app.domain.entities.DoubleAuthMethodRequest
import fr.syvator.app.domain.entities.DoubleAuthMethodResponse
import results.Outcome

public suspend fun BalancerRepository.doubleAuthMethod(request: DoubleAuthMethodRequest): Outcome<DoubleAuthMethodResponse> {
  // The API result is returned unchanged; a failure comes back as an OutcomeError.
  val response = safeApiCall { balancerApi.getDoubleAuthMethod(request) }
  return response
}
