/*
 * One-argument function whose behaviour is chosen by kind, with three untyped captures that each
 * branch reads as different types. Kind 0 takes a ChatMessage and hands its id to a callback, kind
 * 1 rebuilds a selection group's fields from a team list inside a Transaction, and any other kind
 * fills a GroupBuilder with patient detail fields and a submit button. Each branch casts p1 and
 * the captures on use, so pairing a kind with captures of other types fails with a
 * ClassCastException at the first cast. Every branch returns Unit.
 */
package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.conference.FormBuilderFunction
import app.form.NoMatriculeChangeHandler
import app.hilt.base.FormActionLambda
import app.snooze.applyButtonContent as ApplyButtonContent
import app.snooze.SnoozeViewModel
import app.ui.auth.ActionFunction
import app.text.StringResource
import accountdevice.InstantFormatter.formatRelativeTime as formatInstant
import app.ui.form.InputFieldHelpers
import app.ui.form.LabelFieldHelpers
import app.ui.patient.IbanValidationRule as FormFieldLongClickHandler
import app.ui.patient.switchFieldStyle as SwitchFieldStyle
import app.navigation.FormConfigurator
import app.ui.sheet.BottomSheetState
import fr.syvator.app.R
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.patient.ObservationFormActions as PatientDetailsActions
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.Transaction
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.localDatePicker
import io.github.brarotro.kotoseform.dsl.phone
import io.github.brarotro.kotoseform.dsl.switch as switch_
import io.github.brarotro.kotoseform.fields.InputFieldAppearance
import io.github.brarotro.kotoseform.fields.selectable.SingleSelectionField
import io.github.brarotro.kotoseform.groups.SelectionGroup
import kotlinx.collections.immutable.persistentListOf
import java.io.Serializable
import java.util.ArrayList

/**
 * The meaning of captureA, captureB and captureC depends on kind; they have no fixed type, and
 * only the matching branch interprets them.
 */
class DispatchLambda(
    val captureA: Any?,
    val captureB: Any?,
    val captureC: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // Only 0 and 1 are special; every other value, negative ones included, builds the patient
        // form.
        when (kind) {
            0 -> {
                val message = p1 as ChatMessage
                // Messages with a redaction date are ignored: no sheet change and no callback.
                if (message.dateRedacted == null) {
                    // captureC is a Boolean state and captureA a BottomSheetState; the sheet is
                    // collapsed only while that flag is true, and before the callback runs.
                    if ((captureC as MutableState<Boolean>).value) {
                        (captureA as BottomSheetState).setExpanded(false)
                    }
                    // captureB receives only the id, never the whole message.
                    val messageId = message.id
                    (captureB as (String) -> Unit).invoke(messageId)
                }
                return Unit
            }

            1 -> {
                val transaction = p1 as Transaction
                // captureA is the group whose fields are replaced; captureB is the team list and
                // captureC the SnoozeViewModel.
                val planningTeamGroup = captureA as SelectionGroup.Single<*>
                // Removes the group's current fields first, so repeated calls replace the team
                // options instead of stacking them.
                transaction.remove(planningTeamGroup.fields, planningTeamGroup)
                val sharedTeams = captureB as ArrayList<SnoozeViewModel.AggregatedTeam2>
                // With an empty team list the group is left with its fields removed and nothing is
                // added.
                if (!sharedTeams.isEmpty()) {
                    val teamFields = sharedTeams.map { sharedTeam ->
                        val slug = sharedTeam.team.slug
                        val team = sharedTeam.team
                        // A team with no notification, or one without a snooze date, takes the
                        // unlimited label.
                        val snoozeUntil = sharedTeam.notification?.zonedNextDateSnoozeUntil
                        // With a date, the label gets the team name and the snooze end as relative
                        // time; otherwise it gets only the name.
                        val label = if (snoozeUntil != null) {
                            StringResource(
                                R.string.snooze_team_until,
                                persistentListOf<Serializable>(team.name, formatInstant(snoozeUntil.toInstant())),
                            )
                        } else {
                            StringResource(
                                R.string.snooze_team_until_unlimited,
                                persistentListOf(team.name),
                            )
                        }
                        // The slug serves as both the field tag and the value the field selects.
                        val field = SingleSelectionField<Any>(
                            tag = slug, selectableValue = slug,
                            labelForValue = label,
                        )
                        // The cast to SingleSelectionField<String> changes only the static type;
                        // generics are erased at runtime, so it cannot fail here.
                        field.view = ApplyButtonContent(field as SingleSelectionField<String>)
                        // Every team field gets a fresh ActionFunction bound to the same view
                        // model as its value-change handler.
                        field.onValueChange = ActionFunction(5, captureC as SnoozeViewModel)::invoke
                        field
                    }
                    // All new fields are added in one call, in the order of the team list.
                    transaction.add(teamFields, planningTeamGroup)
                }
                return Unit
            }

            else -> {
                // captureA is the patient id, captureB the submit action and captureC the handler
                // used by the matricule fields.
                val groupBuilder = p1 as GroupBuilder
                val patientId = captureA as String?

                val lastnameField = groupBuilder.input(
                    "lastname",
                    placeholder = LabelFieldHelpers.addLabelField(
                        groupBuilder,
                        groupBuilder.label(
                            text = StringResource(R.string.patient_details_form_lastname_label),
                        ),
                        R.string.patient_details_form_lastname_placeholder,
                    ),
                )
                // Required rules go only on last name, first name and birth date; the other fields
                // carry none.
                lastnameField.addRule(RequiredFieldRule())
                // unaryPlus registers the field in the group; fields not passed to it here are
                // only handed to the helper calls.
                groupBuilder.unaryPlus(lastnameField)

                val firstnameField = groupBuilder.input(
                    "firstname",
                    placeholder = LabelFieldHelpers.addLabelField(
                        groupBuilder,
                        groupBuilder.label(
                            text = StringResource(R.string.patient_details_form_firstname_label),
                        ),
                        R.string.patient_details_form_firstname_placeholder,
                    ),
                )
                firstnameField.addRule(RequiredFieldRule())
                groupBuilder.unaryPlus(firstnameField)

                // The phone label is registered on its own rather than going through
                // LabelFieldHelpers.addLabelField like the other labels.
                groupBuilder.unaryPlus(
                    groupBuilder.label(
                        text = StringResource(R.string.patient_details_form_phone_label),
                    )
                )
                // The phone field gets its setup from FormBuilderFunction(5) and no placeholder.
                groupBuilder.unaryPlus(
                    groupBuilder.phone(
                        "phone",
                        init = FormBuilderFunction(5)::invoke,
                    )
                )

                // The email field is never passed to unaryPlus directly; it goes to
                // InputFieldHelpers.addInputField with the birth date label resource just below.
                val emailField = groupBuilder.input(
                    "email",
                    placeholder = LabelFieldHelpers.addLabelField(
                        groupBuilder,
                        groupBuilder.label(
                            text = StringResource(R.string.patient_details_form_email_label),
                        ),
                        R.string.patient_details_form_email_placeholder,
                    ),
                    appearance = InputFieldAppearance.defaultEmail,
                    init = FormConfigurator(4),
                )

                // The birth date label text is whatever InputFieldHelpers.addInputField returns
                // for the email field and that label resource, so the two fields are built as a
                // chain.
                val datePickerField = groupBuilder.localDatePicker(
                    "birthdate",
                    placeholder = LabelFieldHelpers.addLabelField(
                        groupBuilder,
                        groupBuilder.label(
                            text = InputFieldHelpers.addInputField(
                                groupBuilder,
                                emailField,
                                R.string.patient_details_form_birthdate_label,
                            ),
                        ),
                        R.string.patient_details_form_birthdate_placeholder,
                    ),
                )
                // A birth date is required even though the email before it is optional.
                datePickerField.addRule(RequiredFieldRule())
                groupBuilder.unaryPlus(datePickerField)

                // Like email, the IPP field is only handed to InputFieldHelpers.addInputField,
                // here for the matricule label.
                val ippField = groupBuilder.input(
                    "ipp",
                    placeholder = LabelFieldHelpers.addLabelField(
                        groupBuilder,
                        groupBuilder.label(
                            text = StringResource(R.string.patient_details_form_ipp_label),
                        ),
                        R.string.patient_details_form_ipp_placeholder,
                    ),
                )
                // Built before the switch because the matricule input inside the switch uses it as
                // its placeholder.
                val matriculePlaceholder = LabelFieldHelpers.addLabelField(
                    groupBuilder,
                    groupBuilder.label(
                        text = InputFieldHelpers.addInputField(
                            groupBuilder,
                            ippField,
                            R.string.patient_details_form_matricule_label,
                        ),
                    ),
                    R.string.patient_details_form_matricule_placeholder,
                )

                // The same handler is given to the matricule field's setup and to the switch's
                // change handler.
                val formHandler = captureC as FormFieldLongClickHandler
                // The switch wraps the result of InputFieldHelpers.addInputField for the matricule
                // input and the no-matricule placeholder resource, with the shared switch style.
                groupBuilder.unaryPlus(
                    groupBuilder.switch_(
                        "noMatricule",
                        InputFieldHelpers.addInputField(
                            groupBuilder,
                            groupBuilder.input(
                                "matricule",
                                placeholder = matriculePlaceholder,
                                init = FormActionLambda(12, formHandler)::invoke,
                            ),
                            R.string.patient_details_form_no_matricule_placeholder,
                        ),
                        SwitchFieldStyle,
                        NoMatriculeChangeHandler(7, formHandler),
                    )
                )

                // Address, zip and city form a chain: each field goes to
                // InputFieldHelpers.addInputField to make the next field's label text.
                val addressField = groupBuilder.input(
                    "address",
                    placeholder = LabelFieldHelpers.addLabelField(
                        groupBuilder,
                        groupBuilder.label(
                            text = StringResource(R.string.patient_details_form_adress_label),
                        ),
                        R.string.patient_details_form_adress_placeholder,
                    ),
                )

                val zipField = groupBuilder.input(
                    "zip",
                    placeholder = LabelFieldHelpers.addLabelField(
                        groupBuilder,
                        groupBuilder.label(
                            text = InputFieldHelpers.addInputField(
                                groupBuilder,
                                addressField,
                                R.string.patient_details_form_code_postal_label,
                            ),
                        ),
                        R.string.patient_details_form_code_postal_placeholder,
                    ),
                )

                // The city label comes from the zip field and the city label resource.
                val cityField = groupBuilder.input(
                    "city",
                    placeholder = LabelFieldHelpers.addLabelField(
                        groupBuilder,
                        groupBuilder.label(
                            text = InputFieldHelpers.addInputField(
                                groupBuilder,
                                zipField,
                                R.string.patient_details_form_city_label,
                            ),
                        ),
                        R.string.patient_details_form_city_placeholder,
                    ),
                )
                // City is the only field of the address chain passed to unaryPlus directly.
                groupBuilder.unaryPlus(cityField)

                // A null patient id picks the new-patient label; any non-null id, even an empty
                // string, picks the edit label.
                val submitLabel = if (patientId == null) {
                    StringResource(R.string.patient_details_submit_button_new_patient_label)
                } else {
                    StringResource(R.string.patient_details_submit_button_edit_patient_label)
                }
                // The button's click calls invoke on the captured AddSelfAction, so the action is
                // fixed when this form is built.
                groupBuilder.unaryPlus(
                    groupBuilder.buttonField(
                        "submit-button",
                        submitLabel,
                        onClick = (captureB as PatientDetailsActions.AddSelfAction)::invoke,
                    )
                )
                // Like the other branches, the form branch gives back Unit, not the builder.
                return Unit
            }
        }
    }
}
