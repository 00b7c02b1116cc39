/*
 * Resolves the keyed asthma API and creates a config for the patient there, returning the raw
 * result.
 */
package app.repository.module

import fr.syvator.app.domain.entities.chan.AsthmaConfig

internal suspend fun createAsthma(
    repository: AsthmaRepository,
    key: String,
    patientId: String,
    config: AsthmaConfig
): Any? {
    val api = repository.getApi(key)
    return api.createEntity(patientId, config)
}
