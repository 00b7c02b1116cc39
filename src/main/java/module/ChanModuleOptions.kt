/*
 * Fixed choices for module config forms: a map from stored values to label string resources, and
 * the survey type dropdown with its two options.
 */
package module

import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.fields.DropdownOption

internal object ChanModuleOptions {
    val mineDexOptions = mapOf(
        "doctor"     to R.string.chan_module_config_pain_care_doctor_label,
        "technician" to R.string.chan_module_config_pain_care_technician_label,
    )
    val surveyTypeOptions = listOf(
        DropdownOption("patient", StringResource(R.string.chan_module_config_survey_type_patient_option)),
        DropdownOption("opinion", StringResource(R.string.chan_module_config_survey_type_opinion_option)),
    )
}
