package app.repository.module

class SurveyGet(
    private val repository: SurveyRepository,
    private val team: String,
    private val channel: String
) {
    /**
     * Fetches directly from the team's survey API, without caching.
     */
    suspend fun run(): SurveyResults {
        return repository.getSurveyApi(team).getSurvey(channel)
    }
}
