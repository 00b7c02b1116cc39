/*
 * Holds survey module definitions keyed by string, empty by default, with a short toString.
 */
package patient.survey

import fr.syvator.app.domain.entities.patient.SurveyModuleDefinitions

data class PatientSurveyModulesState(
    val modules: Map<String, SurveyModuleDefinitions> = emptyMap()
) {
    override fun toString(): String = "State(modules=$modules)"
}
