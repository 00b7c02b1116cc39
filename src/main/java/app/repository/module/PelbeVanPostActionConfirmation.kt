/*
 * Confirms one channel action through the team's PelbeVan API, returning the untyped answer and
 * caching nothing.
 */
package app.repository.module

internal class PelbeVanPostActionConfirmation(
    private val repository: PelbeVanRepository,
    private val team: String,
    private val channel: String,
    private val actionId: String
) {
    suspend fun run(): Any? {
        return repository.teamApiFor(team).confirmAction(channel, actionId)
    }
}
