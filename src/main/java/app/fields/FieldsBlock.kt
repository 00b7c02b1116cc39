package app.fields

import app.text.StringResource
import app.hilt.base.FormActionLambda
import app.ui.patient.IbanValidationRule
import fr.syvator.app.R
import fr.syvator.app.ui.patient.ObservationFormActions
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.localDatePicker
import io.github.brarotro.kotoseform.dsl.phone
import io.github.brarotro.kotoseform.dsl.switch
import io.github.brarotro.kotoseform.fields.InputFieldAppearance
import io.github.brarotro.kotoseform.fields.InputField

/**
 * The patient's fields of the patient details form (PatientObservationForm), under the tags that
 * PatientDetailsFormViewModel fills and PatientDetailsSubmitCoroutine reads: lastname, firstname
 * and birthdate (required), phone, email, ipp, the matricule (set up by the first commit's
 * FormActionLambda kind 12: enabled while the noMatricule switch is off, checked on demand by
 * [matriculeRule]) and the switch, address, zip and city; then the submit button ("submit-button",
 * running [submit]), labelled for a new patient when [patientSlug] is null, else for an edit.
 * [kind] is the variant as the caller numbers it, the form builds only this one (2).
 */
class FieldsBlock(
    private val patientSlug: String?,
    private val submit: ObservationFormActions.AddSelfAction,
    private val matriculeRule: IbanValidationRule,
    private val kind: Int,
) : (GroupBuilder) -> Unit {
    override fun invoke(builder: GroupBuilder) {
        with(builder) {
            unaryPlus(text("lastname", R.string.patient_details_form_lastname_label, R.string.patient_details_form_lastname_placeholder)
                .apply { addRule(RequiredFieldRule()) })
            unaryPlus(text("firstname", R.string.patient_details_form_firstname_label, R.string.patient_details_form_firstname_placeholder)
                .apply { addRule(RequiredFieldRule()) })
            unaryPlus(phone("phone", StringResource(R.string.patient_details_form_phone_label)))
            unaryPlus(
                input(
                    "email",
                    StringResource(R.string.patient_details_form_email_label),
                    StringResource(R.string.patient_details_form_email_placeholder),
                    appearance = InputFieldAppearance.defaultEmail,
                )
            )
            unaryPlus(
                localDatePicker("birthdate", StringResource(R.string.patient_details_form_birthdate_placeholder))
                    .apply { addRule(RequiredFieldRule()) }
            )
            unaryPlus(text("ipp", R.string.patient_details_form_ipp_label, R.string.patient_details_form_ipp_placeholder))
            unaryPlus(
                text("matricule", R.string.patient_details_form_matricule_label, R.string.patient_details_form_matricule_placeholder)
                    .apply(FormActionLambda(12, matriculeRule) as InputField.() -> Unit)
            )
            unaryPlus(switch("noMatricule", StringResource(R.string.patient_details_form_no_matricule_placeholder)))
            unaryPlus(text("address", R.string.patient_details_form_adress_label, R.string.patient_details_form_adress_placeholder))
            unaryPlus(text("zip", R.string.patient_details_form_code_postal_label, R.string.patient_details_form_code_postal_placeholder))
            unaryPlus(text("city", R.string.patient_details_form_city_label, R.string.patient_details_form_city_placeholder))
            val submitLabel = if (patientSlug == null) {
                R.string.patient_details_submit_button_new_patient_label
            } else {
                R.string.patient_details_submit_button_edit_patient_label
            }
            unaryPlus(buttonField("submit-button", StringResource(submitLabel), onClick = { submit.invoke() }))
        }
    }

    private fun GroupBuilder.text(tag: String, label: Int, placeholder: Int) =
        input(tag, StringResource(label), StringResource(placeholder))
}
