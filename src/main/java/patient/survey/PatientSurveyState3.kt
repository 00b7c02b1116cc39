package patient.survey

import fr.syvator.app.domain.entities.Config
import fr.syvator.app.domain.entities.patient.LanguageDatas
import fr.syvator.app.domain.entities.patient.PatientSurveyCreateSurvey
import fr.syvator.app.domain.entities.patient.PatientSurveyGeneric
import fr.syvator.app.domain.entities.patient.SurveyModuleDefinitions
import io.github.brarotro.kotoseform.Form

/**
 * The created-survey screen's state: the survey's form and the data it is built from. Null values
 * stand for data not loaded yet.
 */
data class PatientSurveyState3(
    val form: Form?,
    val createdSurvey: PatientSurveyCreateSurvey?,
    val patient: PatientSurveyGeneric?,
    val isMedicalHistoryComplete: Boolean,
    val tabState: TabState,
    val surveyModuleDefinitions: SurveyModuleDefinitions?,
    val availablePatientSurvey: List<Config.PatientSurveyTemplate>?,
    val languageDatas: LanguageDatas,
    val areButtonsEnabled: Boolean,
)
