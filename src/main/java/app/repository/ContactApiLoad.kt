/*
 * Loads a team's contacts from its contact API and saves them locally before returning them.
 */
package app.repository

internal suspend fun apiLoadContact(repository: ContactRepository, teamSlug: String): List<*>? {
    val contactApi = repository.requireApi(teamSlug)
    val response = contactApi.loadContacts()
    repository.dataSource.saveContacts(teamSlug, response)
    return response
}
