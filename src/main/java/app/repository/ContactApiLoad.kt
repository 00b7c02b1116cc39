package app.repository

internal suspend fun apiLoadContact(repository: ContactRepository, contactId: String): List<*>? {
    val contactApi = repository.requireApi(contactId)
    val response = contactApi.loadContacts()
    // The response is cached under the same id before it is returned.
    repository.dataSource.saveContacts(contactId, response)
    return response
}
