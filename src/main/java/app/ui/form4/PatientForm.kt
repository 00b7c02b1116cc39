/*
 * Builds the patient details form when a FormBuilder is passed to it. All content goes into one
 * group, added in statement order. First comes a header field that carries the patient label, the
 * editable flag and both callbacks. Then come title labels and value rows for identity and contact
 * data, and extra address rows only when the patient is a PatientGeneric. The group ends with a
 * user list and an entity list, each added only when its map is non-empty. Missing optional values
 * fall back to the "not specified" string resource.
 */
package app.ui.form4

import app.prescription.documents.LightUserFieldMapper as LightUserMapper
import app.support.UriOpenOrServiceAction
import app.text.StringResource
import app.ui.form.addLabelField
import patientform.PatientHeaderField as EditableField
import app.ui.form2.LightEntityField
import app.ui.form2.LightUserField
import patientform.PatientHeader as PatientDetailsHeaderFieldData
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Entity
import fr.syvator.app.domain.entities.IAggregatedLightUser
import fr.syvator.app.domain.entities.LightEntity
import fr.syvator.app.domain.entities.patient.IPatient
import fr.syvator.app.domain.entities.patient.PatientGeneric
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance as LabelAppearance
import app.strings.text

/**
 * editable only controls the header's canEdit flag. onAction and onDelete are handed unchanged to
 * the header field.
 */
class PatientForm(
    val patient: IPatient,
    val editable: Boolean,
    val onDelete: UriOpenOrServiceAction,
    val onAction: () -> Unit,
    val userLists: Map<String, IAggregatedLightUser>,
    val entities: Map<String, Entity>
) : (FormBuilder) -> Unit {

    override fun invoke(builder: FormBuilder) {
        // Running on patient makes patientLabel, phone, email, matricule and birthdateFormatted
        // resolve against the patient. The inner with makes label, group and the unary plus
        // resolve against the builder.
        patient.run builder@{
            with(builder) {
                +group {


                    +EditableField(
                        null, PatientDetailsHeaderFieldData(
                            name = patientLabel.orEmpty(),
                            canEdit = editable
                        ), onAction, onDelete

                    )


                    +label(
                        text = StringResource(R.string.patient_details_form_full_name_label),
                        appearance = LabelAppearance.Title
                    )


                    +label(
                        text = addLabelField(
                            label(text = text(patientLabel.orEmpty())),
                            R.string.patient_details_form_birthdate_label
                        ),
                        appearance = LabelAppearance.Title
                    )


                    +label(
                        text = addLabelField(
                            label(text = birthdateFormatted?.run { text(this) }
                                ?: StringResource(R.string.not_specified)),
                            R.string.patient_details_form_phone_label
                        ),
                        appearance = LabelAppearance.Title
                    )


                    +label(
                        text = addLabelField(
                            label(text = phone?.run { text(this) } ?: StringResource(R.string.not_specified)),
                            R.string.patient_details_form_email_label
                        ),
                        appearance = LabelAppearance.Title
                    )

                    +label(
                        text = addLabelField(
                            label(text = email?.run { text(this) } ?: StringResource(R.string.not_specified)),
                            R.string.patient_details_form_matricule_label
                        ),
                        appearance = LabelAppearance.Title
                    )

                    +label(text = matricule?.run { text(this) }
                        ?: StringResource(R.string.not_specified))

                    // This check guards the cast below. The four extra rows and the IPP heading
                    // appear only for this patient type.
                    if (this@PatientForm.patient is PatientGeneric) {

                        +label(
                            text = StringResource(R.string.patient_details_form_ipp_label),
                            appearance = LabelAppearance.Title
                        )

                        // Inside this block ipp, address, zip and city resolve against the cast
                        // patient. As with the rows above, each value label is passed to
                        // addLabelField together with the resource of the next heading.
                        with(this@PatientForm.patient as PatientGeneric) {
                            +label(
                                text = addLabelField(
                                    label(text = ipp?.run { text(this) }
                                        ?: StringResource(R.string.not_specified)),
                                    R.string.patient_details_form_adress_label
                                ),
                                appearance = LabelAppearance.Title
                            )

                            +label(
                                text = addLabelField(
                                    label(text = address?.run { text(this) }
                                        ?: StringResource(R.string.not_specified)),
                                    R.string.patient_details_form_zip_label
                                ),
                                appearance = LabelAppearance.Title
                            )


                            +label(
                                text = addLabelField(
                                    label(text = zip?.run { text(this) }
                                        ?: StringResource(R.string.not_specified)),
                                    R.string.patient_details_form_city_label
                                ),
                                appearance = LabelAppearance.Title
                            )

                            +label(text = city?.run { text(this) } ?: StringResource(R.string.not_specified))

                        }
                    }


                    // The heading is skipped when there are no users, so an empty map adds nothing
                    // to the form.
                    if (userLists.isNotEmpty()) {
                        +label(
                            text = StringResource(R.string.patient_details_form_user_list_label),
                            appearance = LabelAppearance.Title
                        )
                        // Map keys are ignored and one field is added per value, in the map's
                        // iteration order. Because the value is set inside also, each field
                        // already holds its mapped user data when the unary plus adds it.
                        userLists.forEach {
                            +LightUserField(null, false, null)
                                .also { field ->
                                    field.value = LightUserMapper.toFieldData(it.value)
                                }
                        }
                    }


                    // Qualified with this@PatientForm so that entities is read from the form's
                    // constructor argument rather than from the patient receiver.
                    if (this@PatientForm.entities.isNotEmpty()) {
                        +label(
                            text = StringResource(R.string.patient_details_form_entity_list_label),
                            appearance = LabelAppearance.Title
                        )
                        // Each Entity is reduced to its slug and name. For example, two entries
                        // give the heading followed by two entity fields.
                        this@PatientForm.entities.map { LightEntity(it.value.slug,it.value.name) }
                            .forEach {
                                +LightEntityField()
                                    .also { field ->
                                        field.value =it
                                    }
                            }
                    }

                }
            }
        }
    }

}
