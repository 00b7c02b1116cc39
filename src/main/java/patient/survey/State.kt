/*
 * Immutable screen state for the patient survey form. Every field has a default, so a bare
 * instance describes a screen that is not loading, has its buttons enabled and has fetched nothing
 * yet.
 */
package patient.survey

import fr.syvator.app.domain.entities.Config
import fr.syvator.app.domain.entities.patient.LanguageDatas
import fr.syvator.app.domain.entities.patient.PatientSurveyCreateSurvey
import fr.syvator.app.domain.entities.patient.PatientSurveyGeneric
import fr.syvator.app.domain.entities.patient.SurveyModuleDefinitions
import io.github.brarotro.kotoseform.Form

data class State(
    val form: Form? = null,
    val createdSurveyInfo: PatientSurveyCreateSurvey? = null,
    val patient: PatientSurveyGeneric? = null,
    val initLoading: Boolean = false,
    val tabState: TabState = TabState(),
    val moduleDefinition: SurveyModuleDefinitions? = null,
    val templates: List<Config.PatientSurveyTemplate>? = emptyList(),
    val askPatientConsentData: LanguageDatas = LanguageDatas(),
    val areButtonsEnabled: Boolean = true,
)
