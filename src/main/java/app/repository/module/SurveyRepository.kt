package app.repository.module

import api.SurveyApi
import app.networking.ServiceRegistry
import app.repository.JsonMapper
import app.store.Store

/** The survey module of a chan, read and written straight through the team's [SurveyApi]. */
class SurveyRepository(private val teamApiStore: Store<String, ServiceRegistry>) : JsonMapper() {

    /** Throws IllegalArgumentException when the team has no registry entry. */
    fun getSurveyApi(team: String): SurveyApi = requireNotNull(teamApiStore[team]?.surveyApi?.value)
}
