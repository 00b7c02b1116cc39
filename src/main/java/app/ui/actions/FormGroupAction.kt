/*
 * Builds form groups for the care team, registration and survey screens and runs view model
 * callbacks for message search, file removal, role switches and observation sessions, picked by
 * the branch number. Group branches add fields to the passed builder in display order and return
 * Unit. Branch 5 returns a new session, and branch 3 returns the result of the view model's
 * process. Only branch 2 keeps state: it stores its launched search in searchJob, so repeated
 * calls on the same instance replace the earlier search.
 */
package app.ui.actions

import androidx.lifecycle.viewModelScope
import app.forms2.RegisterFormBuilder
import app.invitations.InvitationBottomSheetViewModel
import app.braterel.FormBuilderLambda
import app.braterel.MembersFormLambda
import app.prescription.home.PrescriptionLambda
import app.text.StringResource
import app.ui.screens.FormFieldConfigurer as DropDownSetup
import app.ui.form2.ResultValue
import fr.syvator.app.R
import fr.syvator.app.domain.entities.patient.ObservationMessage
import fr.syvator.app.domain.entities.patient.ObservationSession
import fr.syvator.app.domain.entities.search.SearchMessageRequest
import fr.syvator.app.ui.register.RegisterEmailPhoneFormViewModel
import fr.syvator.app.ui.search.SearchMessageSearchContinuation
import fr.syvator.app.ui.search.SearchMessageViewModel
import fr.syvator.app.ui.sharedfiles.ShareAction
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.dropDown
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.switch
import io.github.brarotro.kotoseform.dsl.title
import io.github.brarotro.kotoseform.fields.ButtonField
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.ParagraphField
import io.github.brarotro.kotoseform.fields.SwitchField
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import patient.survey.ParagraphFieldAppearanceFactory
import patient.survey.SurveyFormFunctions

/**
 * Form groups and view model callbacks: [branch] selects the callback and [captured] is the object it works on.
 */
class FormGroupAction(
    private val branch: Int,
    private val captured: Any?
) : (Any?) -> Any? {
    /** Branch 2's running search (the view model keeps its own jobs private). */
    private var searchJob: Job? = null

    /**
     * Every branch number from 6 upward reaches the else branch; ActionDispatcher's else branch
     * builds it with 6.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (branch) {
        // The name input carries the 150-character limit, and the save button's click condition
        // comes from the view model's buttonCondition.
        0 -> {
            // The save button's init block assigns buttonCondition, the same assignment
            // FieldSetupFunction branch 0 makes for the archive button.
            val builder = p1 as GroupBuilder
            // The heading, the name label, the name input and the save button, added in this order.
            with(builder) {
                +title(text = StringResource(R.string.medical_team_information_card_title))
                +label(
                    label = StringResource(R.string.medical_team_name_title_and_placeholder),
                    appearance = CareTeamViewModel.TeamNameLabelAppearance
                )
                +input(tag = "newTeamName", init = InputMaxLengthRule() as InputField.() -> Unit)
                +buttonField(
                    title = StringResource(R.string.medical_team_specific_care_team_save_button),
                    onClick = (captured as CareTeamViewModel)::editEntity,
                    init = { enabledCondition = (captured as CareTeamViewModel).buttonCondition }
                )
            }
            Unit
        }
        1 -> {
            val vm = captured as RegisterEmailPhoneFormViewModel
            // Four groups are added in this order: first one from a fresh RegisterFormBuilder,
            // then three that share the registration view model.
            with(p1 as FormBuilder) {
                +group(RegisterFormBuilder())
                +group(PrescriptionLambda(2, vm) as GroupBuilder.() -> Unit)
                +group(FormBuilderLambda(1, vm) as GroupBuilder.() -> Unit)
                +group(MembersFormLambda(2, vm) as GroupBuilder.() -> Unit)
            }
            Unit
        }
        2 -> {
            val request = p1 as SearchMessageRequest?
            val vm = captured as SearchMessageViewModel
            // Results are cleared on every call, a null request included, before any new search
            // starts.
            vm.mutableMessages.value = emptyList()
            // Each call cancels the search launched by the previous call on this instance before
            // launching its own.
            searchJob?.cancel()
            if (request != null) {
                vm.mutableState.update { it.copy(loading = true) }
                // Loading is set before launch, so the state shows loading while the continuation
                // runs, and the job is kept for the next call to cancel.
                searchJob = vm.viewModelScope.launch { vm.SearchMessageSearchContinuation(request) }
            } else {
                // The cancelled search never ends its loading, so a null request does.
                vm.mutableState.update { it.copy(loading = false) }
            }
            Unit
        }
        3 -> (captured as SharedFilesDetailsViewModel).process(ShareAction.RemoveFile(index = p1 as Int))
        4 -> {
            val field = p1 as SwitchField
            val roles = ((captured as InvitationBottomSheetViewModel).payload.model as ResultValue.EntityValue).value.roles
            // The same lookup as ActionDispatcher branch 4, but for the admin role; null roles set
            // the switch value to null.
            field.value = roles?.contains("admin")
            Unit
        }
        // Null session gives null. With messages {a}, message a gives {} and message b gives {a,
        // b}, both returned in a copied session.
        5 -> (p1 as ObservationSession?)?.let { session ->
            val message = captured as ObservationMessage
            // Toggles the message in the session
            session.copy(
                messages = if (session.messages.contains(message)) session.messages - message else session.messages + message
            )
        }
        else -> {
            // The dropdown starts with no possible values and is configured by DropDownSetup(3);
            // the create button submits through the captured submit function.
            with(p1 as GroupBuilder) {
                +dropDown<String>(
                    tag = "available-survey",
                    possibleValues = emptyList(),
                    placeholder = StringResource(R.string.patient_survey_add_survey_choose_survey_placeholder),
                    init = DropDownSetup(3)
                )
                +switch(
                    tag = "send-survey-to-patient",
                    label = StringResource(R.string.patient_survey_add_survey_send_survey_by_sms_or_mail_placeholder)
                )
                +ParagraphField("information-toast") { ParagraphFieldAppearanceFactory() }
                +buttonField(
                    tag = "create-survey-button",
                    title = StringResource(R.string.patient_survey_add_survey_create_survey_button_placeholder),
                    onClick = captured as SurveyFormFunctions.SubmitFunction
                )
            }
            Unit
        }
    }
}
