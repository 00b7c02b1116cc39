package app.repository

class ContactApiDeleteContinuation(
    private val teamSlug: String,
    private val repository: ContactRepository,
) {
    /**
     * The API is resolved from teamSlug, not from an account key.
     */
    suspend fun invoke() = repository.requireApi(teamSlug).deleteContacts()
}
