/*
 * Fetches a drug entry by code, capped at limit results, from the team session found by key.
 */
package app.repository

class VidalDrugFetchAction(
    private val repository: MedicalEncyclopediaRepository,
    private val key: String,
    private val code: String,
    private val limit: Int,
) {
    suspend operator fun invoke() = repository.getTeamSession(key).getVidalDrug(code, limit)
}
