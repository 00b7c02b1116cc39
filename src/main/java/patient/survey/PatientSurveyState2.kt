/*
 * Holds the survey template list, the loaded patient survey and its module definition, each empty
 * or null by default, with a compact toString.
 */
package patient.survey

import fr.syvator.app.domain.entities.Config
import fr.syvator.app.domain.entities.patient.PatientSurveyGeneric
import fr.syvator.app.domain.entities.patient.SurveyModuleDefinitions

data class PatientSurveyState2(
    val urgenceMedSurveyList: List<Config.PatientSurveyTemplate> = emptyList(),
    val patient: PatientSurveyGeneric? = null,
    val moduleDefinition: SurveyModuleDefinitions? = null
) {
    override fun toString(): String =
        "State(urgenceMedSurveyList=$urgenceMedSurveyList, patient=$patient, moduleDefinition=$moduleDefinition)"
}
