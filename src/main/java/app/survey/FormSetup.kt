package app.survey

import app.fields.FormBuilder2
import fr.syvator.app.domain.entities.form.Field
import fr.syvator.app.domain.entities.patient.PatientSurveyCreateSurvey
import fr.syvator.app.ui.patient.survey.PatientSurveyCreateSurveyViewModel
import io.github.brarotro.kotoseform.dsl.FormBuilder

/**
 * The created survey's form: one group a template field, in template order, as the survey and
 * exchange screens build theirs (app.fields.FormBuilder2). A survey without field definitions
 * gives an empty form. The created survey's answers are set on it afterwards, by field slug.
 */
class FormSetup(
    private val survey: PatientSurveyCreateSurvey,
    private val fields: List<Field>?,
    private val viewModel: PatientSurveyCreateSurveyViewModel
) : (FormBuilder) -> Unit {

    override fun invoke(builder: FormBuilder) {
        with(builder) {
            +FormBuilder2().build(fields.orEmpty())
        }
    }
}
