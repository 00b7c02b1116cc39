/*
 * Builds a form from the created survey's template fields and emits it into the given collector,
 * or emits null when there is no survey. When the previous and current surveys are equal, emitTo
 * returns without emitting anything. The stored answers fill the form in one of two ways. For an
 * incomplete survey, each answer string is converted according to its field's type. For a
 * completed survey, the view model's answersMapper builds the values and skips the "instructions"
 * field.
 */
package fr.syvator.app.ui.patient.survey

import app.survey.FormSetup

import fr.syvator.app.domain.entities.Config
import fr.syvator.app.domain.entities.form.Field
import fr.syvator.app.domain.entities.form.FieldType
import fr.syvator.app.domain.entities.patient.PatientSurveyCreateSurvey

import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.form
import io.github.brarotro.kotoseform.fields.PhoneData

import java.time.LocalDate

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

/**
 * Construit le formulaire du questionnaire créé et l'émet lorsque le questionnaire change.
 */
class FormBuilder2(
    private val previousSurvey: PatientSurveyCreateSurvey?,
    private val survey: PatientSurveyCreateSurvey?,
    private val viewModel: PatientSurveyCreateSurveyViewModel
) {

    suspend fun emitTo(collector: FlowCollector<Form?>) {
        // Surveys that compare equal emit nothing, so under the view model's flatMapLatest the
        // form already shown stays in place.
        if (previousSurvey == survey) return  // éviter de recréer inutilement
        if (survey == null) {
            collector.emit(null)
            return
        }

        val answers: Map<String, String>? = survey.survey.filteredAnswers
        // Récupérer les définitions de champs du formulaire si disponibles
        val surveyTemplate: Config.PatientSurveyTemplate? = survey.surveyTemplate
        val fields: List<Field>? = surveyTemplate?.fields

        // Création du formulaire Forms DSL avec la liste de champs
        val form = form(FormSetup(survey, fields, viewModel))

        if (answers != null && fields != null) {
            val isCompleted = survey.survey.isComplete
            val mapper = viewModel.answersMapper
            if (!isCompleted) {
                // Adapter les valeurs au format du formulaire
                form.setValues(fields.associate { field ->
                    val answer = answers[field.slug]
                    val slug = field.slug
                    val value: Any? = when (field.type) {
                        // A field with no type takes its default, even when an answer is stored
                        // under its slug.
                        null -> field.default
                        // Only an answer equal to "true", ignoring case, gives true; any other
                        // string gives false.
                        FieldType.Checkbox, FieldType.Switch -> if (answer != null) answer.toBoolean() else null
                        FieldType.Date ->
                            try {
                                if (answer != null) mapper.formatter.parse(answer, LocalDate::from) else null
                            } catch (e: Exception) {
                                // A date that cannot be parsed is logged and left empty instead of
                                // failing the whole form.
                                Timber.w(e, "Failed to parse date")
                                null
                            }
                        FieldType.Phone, FieldType.InputPhone -> if (answer != null) PhoneData.parse(answer) else null
                        // Choice fields take the option whose slug equals the answer; when no
                        // option matches, the value is null.
                        FieldType.Radio, FieldType.Select, FieldType.SelectCross, FieldType.SelectPump -> field.options?.firstOrNull { it.slug == answer }
                        else -> answer
                    }
                    slug to value
                }
                )
            } else {
                form.setValues(
                    mapper.completedValues(fields.filterNot { field -> field.slug == "instructions" }, answers)
                )
            }
        }
        // Reached also when answers or fields are null, and then the form carries no values.
        collector.emit(form)
    }
}
