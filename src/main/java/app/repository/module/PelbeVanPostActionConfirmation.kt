package app.repository.module

internal class PelbeVanPostActionConfirmation(
    private val repository: PelbeVanRepository,
    private val patientId: String,
    private val channel: String,
    private val actionId: String
) {
    /**
     * Unlike the other action posts, this leaves the cached summary untouched.
     */
    suspend fun run(): Any? {
        return repository.teamApiFor(patientId).confirmAction(channel, actionId)
    }
}
