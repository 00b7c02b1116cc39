/*
 * Builds a form group for entering a patient: an intro paragraph, required name and identifier
 * inputs, a birth date, a labeled attachment field per care role, a cycle number and a first-day
 * date. Each role's attachment field calls the caller's callback with that role's key.
 */
package app.chan.form

import fr.syvator.app.R
import fr.syvator.app.domain.entities.ChanModule

import app.ui.form2.AttachmentField2

import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.InputFieldAppearance
import io.github.brarotro.kotoseform.fields.LabelField
import io.github.brarotro.kotoseform.fields.LocalDateField
import io.github.brarotro.kotoseform.fields.ParagraphField

import java.time.LocalDate

import kotlinx.collections.immutable.persistentListOf

import app.text.StringResource

object PelbeVanForm {
    /**
     * Maps each role key, which is used as the attachment field identifier and passed to the
     * callback, to its label string; mapOf keeps insertion order, so roles appear in the form in
     * this order.
     */
    val roles =
        mapOf(
            "hadanDoctor" to R.string.ok_chimio_role_had_doctor,
            "careNurse" to R.string.ok_chimio_role_ide,
            "regularDoctor" to R.string.ok_chimio_role_doctor,
            "pharmacist" to R.string.ok_chimio_role_pharmacist,
            "hematologist" to R.string.ok_chimio_role_hematologist
        )

    fun createGroup(
        tag: String = "ok-chimio",
        isGroupVisibleCondition: Condition = Condition.True,
        function: (String) -> Unit
    ) = Group(tag).apply {
        // Defaults to Condition.True, so the group shows unless the caller passes another
        // condition.
        visibleCondition = isGroupVisibleCondition
        addFields(buildList {
            add(ParagraphField().apply {
                value = persistentListOf(
                    StringResource(ChanModule.OK_CHIMIO.descriptionStrRes)
                )
            })
            add(
                InputField(
                    "patientLastname",
                    StringResource(R.string.new_chan_patient_lastname_field_label),
                    StringResource(R.string.new_chan_patient_lastname_field_placeholder),
                ).apply {
                    addRule(RequiredFieldRule())
                }
            )
            add(
                InputField(
                    "patientFirstname",
                    StringResource(R.string.new_chan_patient_firstname_field_label),
                    StringResource(R.string.new_chan_patient_firstname_field_placeholder),
                ).apply {
                    addRule(RequiredFieldRule())
                }
            )
            add(
                InputField(
                    "patientIpp",
                    StringResource(R.string.new_chan_patient_ipp_field_label),
                    StringResource(R.string.new_chan_patient_ipp_field_placeholder),
                ).apply {
                    addRule(RequiredFieldRule())
                }
            )
            // Unlike the patient fields above it, the birth date has no RequiredFieldRule.
            add(
                LocalDateField(
                    "patientBirthday",
                    StringResource(R.string.new_chan_patient_pelbevan_birthday_placeholder)
                )
            )
            // Each role adds two fields, a label and then an attachment field, so the five roles
            // yield ten fields.
            roles.entries.forEach { (role, labelRes) ->
                add(
                    LabelField(
                        defaultValue = StringResource(labelRes)
                    )
                )
                add(
                    AttachmentField2(
                        role,
                        StringResource(R.string.navigation_link_add_user),
                    ) { function(role) }
                )
            }
            add(InputField(
                "cycle",
                StringResource(R.string.new_chan_patient_pelbevan_cycle_label),
                appearance = InputFieldAppearance.defaultInt,
            ).apply {
                // The cycle starts at 1, stored as text because the input is a text field with an
                // integer appearance.
                value = "1"
                addRule(RequiredFieldRule())
            })
            add(LocalDateField(
                "day1",
                StringResource(R.string.new_chan_patient_okchimi_day1_label)
            ).apply {
                // The first day defaults to the device's date when the group is built, not when
                // the form is submitted.
                value = LocalDate.now()
                addRule(RequiredFieldRule())
            })
        })
    }
}
