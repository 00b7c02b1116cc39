/*
 * Creates a certification on the balancer API and caches the result.
 */
package app.repository

import fr.syvator.app.domain.entities.Certification
import fr.syvator.app.domain.entities.account.CertificationRequest

suspend fun sendCertification(
    repository: BalancerRepository,
    balancerTeamId: String,
    request: CertificationRequest
): Certification {
    val result = repository.balancerApi.createCertification(
        team = balancerTeamId,
        request = request
    )

    // The result is cached under the team the response reports, not the requested balancerTeamId,
    // and a failing create caches nothing.
    repository.dataSources.certifications.put(
        key = result.team,
        value = result
    )

    return result
}
