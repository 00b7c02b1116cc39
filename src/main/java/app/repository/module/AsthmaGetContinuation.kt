/*
 * Fetches a patient's asthma config from the API resolved for key.
 */
package app.repository.module

internal suspend fun getAsthma(
    repository: AsthmaRepository,
    key: String,
    patientId: String
): Any? {
    val api = repository.getApi(key)
    return api.fetchConfig(patientId)
}
