/*
 * Creates a survey in a channel from the given config through the team's survey API, returning
 * nothing.
 */
package app.repository.module

import fr.syvator.app.domain.entities.chan.SurveyConfig

internal class SurveyCreate(
    private val repository: SurveyRepository,
    private val team: String,
    private val channel: String,
    private val config: SurveyConfig
) {
    suspend fun run() {
        repository.getSurveyApi(team).createSurvey(channel, config)
    }
}
