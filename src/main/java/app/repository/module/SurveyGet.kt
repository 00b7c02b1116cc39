/*
 * Fetches the survey config of one channel from the team's survey API, without caching it.
 */
package app.repository.module

import fr.syvator.app.domain.entities.chan.SurveyConfig

class SurveyGet(
    private val repository: SurveyRepository,
    private val team: String,
    private val channel: String
) {
    suspend fun run(): SurveyConfig {
        return repository.getSurveyApi(team).getSurvey(channel)
    }
}
