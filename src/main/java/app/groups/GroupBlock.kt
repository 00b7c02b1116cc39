package app.groups

import app.fields.FieldStyles
import app.form.FormContext
import app.ui.auth.PatientDetailsGroupAction
import fr.syvator.app.ui.patient.ObservationFormActions
import io.github.brarotro.kotoseform.dsl.GroupBuilder

/**
 * The top group of the patient details form (PatientObservationForm): the group that
 * [PatientDetailsGroupAction] builds (tagged "top-group": the entity list's link to the entity
 * search [navToEntityList], the user list's link to the user search [navToUserList], the add-self
 * button [addSelf]). The selected entities and doctors are inserted at the links later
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
        PatientDetailsGroupAction(navToEntityList, navToUserList, addSelf::invoke).invoke(builder)
    }
}
