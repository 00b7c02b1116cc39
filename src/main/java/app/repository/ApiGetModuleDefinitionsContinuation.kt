package app.repository

import fr.syvator.app.domain.entities.patient.SurveyModuleDefinitions

/**
 * The team's survey module definitions, keyed by module type, read from the team's survey API
 * (PatientSurveyTypeBottomSheetViewModel runs it through [PatientSurveyRepository.runInDispatcher]).
 */
class ApiGetModuleDefinitionsContinuation(
    private val repository: PatientSurveyRepository,
    private val team: String,
) : suspend () -> Map<String, SurveyModuleDefinitions> {
    override suspend fun invoke(): Map<String, SurveyModuleDefinitions> =
        repository.requireSurveyApi(team).getSurveyModuleDefinitions()
}
