/*
 * Resolves the keyed asthma API and sends the patient's updated config there, returning the raw
 * result.
 */
package app.repository.module

import fr.syvator.app.domain.entities.chan.AsthmaConfig

internal suspend fun updateAsthma(
    repository: AsthmaRepository,
    key: String,
    patientId: String,
    config: AsthmaConfig
): Any? {
    val api = repository.getApi(key)
    return api.updateConfig(patientId, config)
}
