/*
 * Creates a patient under key2 with the given body, using the API resolved for key1.
 */
package app.repository.module

import okhttp3.RequestBody

internal suspend fun createPatient(repository: MineDexRepository, key1: String, key2: String, data: RequestBody): Any? {
    val api = repository.getMineDexApi(key1)
    return api.createPatient(key2, data)
}
