package app.repository

class ContactApiDeleteContinuation(
    private val contactId: String,
    private val repository: ContactRepository,
) {
    /**
     * The API is resolved from contactId, not from an account key.
     */
    suspend fun invoke() = repository.requireApi(contactId).deleteContacts()
}
