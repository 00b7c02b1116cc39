package app.repository

import fr.syvator.app.domain.entities.DoubleAuthMethodRequest

public suspend fun BalancerRepository.doubleAuthMethod(request: DoubleAuthMethodRequest): List<String>? {
  // The API result is returned unchanged, including null.
  val response = balancerApi.getDoubleAuthMethod(request)
  return response
}
