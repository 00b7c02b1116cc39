package app.groups

import app.fields.FieldStyles
import app.form.FormContext
import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.ui.patient.ObservationFormActions
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.label

/**
 * The top group of the patient details form (PatientObservationForm), tagged "top-group": the
 * entity list's label and the button that opens the entity search ([navToEntityList], tag
 * "nav-to-entity-list"), the user list's label and the button that opens the user search
 * ([navToUserList], "nav-to-user-list"), and the add-self button ([addSelf], "add-self-button").
 * The selected entities and doctors are inserted at the nav buttons later
 * (PatientDetailsFormViewModel.refreshTopGroup). [kind] is the variant as the caller numbers it;
 * the form builds only this one (2).
 */
class GroupBlock(
    private val navToEntityList: FormContext,
    private val navToUserList: FieldStyles,
    private val addSelf: ObservationFormActions.SubmitAction,
    private val kind: Int,
) : (GroupBuilder) -> Unit {
    override fun invoke(builder: GroupBuilder) {
        builder.tag = "top-group"
        with(builder) {
            unaryPlus(label(label = StringResource(R.string.patient_details_form_entity_list_label)))
            unaryPlus(
                buttonField(
                    "nav-to-entity-list",
                    StringResource(R.string.patient_details_form_nav_to_entity_list_label),
                    onClick = { navToEntityList.invoke() },
                )
            )
            unaryPlus(label(label = StringResource(R.string.patient_details_form_user_list_label)))
            unaryPlus(
                buttonField(
                    "nav-to-user-list",
                    StringResource(R.string.patient_details_form_nav_to_user_list_label),
                    onClick = { navToUserList.invoke() },
                )
            )
            unaryPlus(
                buttonField(
                    "add-self-button",
                    StringResource(R.string.patient_details_form_add_self_button_label),
                    onClick = { addSelf.invoke() },
                )
            )
        }
    }
}
