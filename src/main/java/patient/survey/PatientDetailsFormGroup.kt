/*
 * Builds the read-only patient details group of a form: a header field showing the patient's full
 * name, then alternating title and value labels for full name, birthdate, phone, email, matricule
 * and two extra-data identifiers. Each row's value label goes to addLabelField together with the
 * next row's title resource, so every title is emitted right after the previous row's value.
 * Missing birthdate, phone, email or matricule values show the not-specified string. The two
 * extra-data identifiers instead pass null text.
 */
package patient.survey

import app.text.StringResource
import app.ui.form.LabelFieldHelpers.addLabelField
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import patientform.PatientHeaderField
import patientform.PatientHeader
import fr.syvator.app.R
import fr.syvator.app.domain.entities.patient.PatientSurveyGeneric
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.label
import strings.stringResourceOf

/**
 * Implementing (GroupBuilder) -> Unit lets an instance be passed wherever a group-building lambda
 * is expected. The two style lambdas are only forwarded to the header field.
 */
class PatientDetailsFormGroup(
  private val patient : PatientSurveyGeneric,
  private val headerStyle : () -> Unit,
  private val valueStyle : () -> Unit
) : (GroupBuilder) -> Unit{

  override fun invoke(builder : GroupBuilder){
    with(builder){
      +PatientHeaderField(
        "patient_header_field",
        PatientHeader(patient.fullName, false),
        headerStyle,
        valueStyle
      )

      // Every title label below reuses this appearance, so changing it restyles all rows at once.
      val fieldTextStyle =  LabelFieldAppearance.title
      +builder.label(label = StringResource(R.string.survey_patient_details_form_fullname_label), appearance = fieldTextStyle)
      // Each helper call adds the value field of the previous row and returns the title of the next one
      +builder.label(label = addLabelField(builder,
        builder.label(text = stringResourceOf(patient.fullName)),
        R.string.patient_details_form_birthdate_label
      ), appearance = fieldTextStyle)

      // birthdateFormatted may be null, in which case the not-specified resource is used as the
      // label text.
      val formattedBirthdate = patient.birthdateFormatted
      +builder.label(label = addLabelField(builder,
        builder.label(text = formattedBirthdate?.let{ stringResourceOf(it) } ?: StringResource(R.string.not_specified)),
        R.string.patient_details_form_phone_label
      ), appearance = fieldTextStyle)

      +builder.label(label = addLabelField(builder,
        builder.label(text = patient.phone?.let{ stringResourceOf(it) } ?: StringResource(R.string.not_specified)),
        R.string.patient_details_form_email_label
      ), appearance = fieldTextStyle)

      +builder.label(label = addLabelField(builder,
        builder.label(text = patient.email?.let{ stringResourceOf(it) } ?: StringResource(R.string.not_specified)),
        R.string.patient_details_form_matricule_label
      ), appearance = fieldTextStyle)

      +builder.label(label = addLabelField(builder,
        builder.label(text = patient.matricule?.let{ stringResourceOf(it) } ?: StringResource(R.string.not_specified)),
        R.string.survey_patient_details_form_idMedoc_label
      ), appearance = fieldTextStyle)

      +builder.label(label = addLabelField(builder,
        builder.label(text = patient.extraData?.idMedoc?.let{ stringResourceOf(it) }),
        R.string.survey_patient_details_form_idAgency_label
      ), appearance = fieldTextStyle)

      +builder.label(text = patient.extraData?.idAgency?.let{ stringResourceOf(it) })
    }
  }
}
