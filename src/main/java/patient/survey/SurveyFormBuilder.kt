/*
 * Builds the create-survey form from an optional created survey and an optional list of fields. A
 * first group always holds one list row: a creation row whose status and label depend on
 * completion, or an error row when there is no survey. While the survey is known to be incomplete,
 * a second group may add a reminder row and the fields become editable sections; otherwise the
 * fields are shown as completed sections. Section generation and text resolution go through the
 * view model.
 */
package patient.survey

import fr.syvator.app.R
import fr.syvator.app.domain.entities.form.Field
import fr.syvator.app.domain.entities.patient.PatientSurveyCreateSurvey
import fr.syvator.app.ui.patient.survey.PatientSurveyCreateSurveyViewModel
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.group

/**
 * Implements (FormBuilder) -> Unit, so an instance can be passed wherever a form-building lambda
 * is expected.
 */
internal class SurveyFormBuilder(
    private val survey: PatientSurveyCreateSurvey?,
    private val fields: List<Field>?,
    private val viewModel: PatientSurveyCreateSurveyViewModel
) : (FormBuilder) -> Unit {

    /** A text of the form put together here, read from the view model's resources. */
    private fun PlText.asString(): String = asString(viewModel.resourceProvider)

    override fun invoke(builder: FormBuilder) {
        with(builder) {
            +group {
                if (survey != null) {
                    // Completion counts only when isComplete is true; a null inner survey or null
                    // flag takes the send-creation label.
                    val creationLabel = if (survey.survey?.isComplete == true) {
                        PlText.StringResource(R.string.lbl_patient_survey_survey_completion)
                    } else {
                        PlText.StringResource(R.string.lbl_patient_survey_survey_send_creation)
                    }
                    section {
                        elements {
                            list {
                                loading = survey.isSending
                                type = if (survey.survey?.isComplete == true) {
                                    ListElement.Type.Ok
                                } else {
                                    ListElement.Type.Loading
                                }
                                listId = "creation"
                                // The label is resolved to a string now and joined with the title
                                // on a second line: the creation label, a newline, then the survey
                                // title.
                                label = PlText.Raw("${creationLabel.asString()}\n${survey.surveyTitle}")
                            }
                        }
                    }
                } else {
                    section {
                        elements {
                            list {
                                type = ListElement.Type.Error
                                listId = "error"
                                label = PlText.StringResource(R.string.lbl_patient_survey_creating_survey_error)
                            }
                        }
                    }
                }
            }

            // Needs isComplete to be exactly false, so a null inner survey skips the reminder
            // group just as it skips the editable sections.
            if (survey != null && survey.survey?.isComplete == false) {
                +group {
                    // ERROR and WARNING both use list id reminder; any other status leaves this
                    // group without a section.
                    if (survey.medicationReminderStatus == PatientSurveyCreationStatus.ERROR) {
                        section {
                            elements {
                                list {
                                    listId = "reminder"
                                    label = PlText.StringResource(R.string.patient_survey_creation_send_reminder_error_label)
                                }
                            }
                        }
                    }
                    if (survey.medicationReminderStatus == PatientSurveyCreationStatus.WARNING) {
                        section {
                            elements {
                                list {
                                    listId = "reminder"
                                    label = PlText.StringResource(R.string.patient_survey_creation_send_other_action_required_label)
                                }
                            }
                        }
                    }
                }
            }

            // The other path covers a null survey, a null inner survey and a complete one; there
            // the instructions field is dropped before completed sections are generated, and null
            // fields add nothing.
            if (survey != null && survey.survey?.isComplete == false) {
                if (fields != null) {
                    +viewModel.sectionGenerator.generateSections(fields)
                }
            } else if (fields != null) {
                +viewModel.sectionGenerator.generateCompletedSections(
                    fields.filter { it.slug != "instructions" })
            }
        }
    }
}
