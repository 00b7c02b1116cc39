/*
 * Runs one of several form and UI callbacks, chosen by the integer passed at construction, against
 * an untyped owner and argument. Each branch casts owner and p1 to the types it needs, so the
 * caller must pair the selector with a matching owner and argument, or a ClassCastException is
 * thrown. Most branches add fields to a form GroupBuilder or write a state or field value, then
 * return Unit. Selector 1 returns a Boolean and selector 5 returns a view model property.
 */
package app.ui.callbacks

import androidx.compose.runtime.MutableState
import app.account.team.ValueConverter
import app.compose.FormBuilderLambda
import app.contact.SubmitButtonField
import androidx.lifecycle.viewModelScope
import fr.syvator.app.ui.videoconferencing.creation.FormStateEmitter
import kotlinx.coroutines.launch
import app.forms2.RegisterFormLambda
import app.hilt.LightUserDataField
import app.prescription.filter.MineDexHomeFiltersViewModel
import app.text.StringResource
import app.ui2.AttachmentOpener
import fr.syvator.app.R
import fr.syvator.app.domain.entities.BaseAttachment
import fr.syvator.app.domain.entities.search.request.SharedFilesFilter
import fr.syvator.app.ui.contact.ContactAddViewModel
import fr.syvator.app.ui.register.RegisterFormViewModel
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailFragment
import fr.syvator.app.ui.team.profession.TeamSettingsProfessionalInformationOrganizationFormViewModel
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.fields.DropDownField
import io.github.brarotro.kotoseform.fields.InputField

/**
 * Shared implementation of several form callbacks; [value] selects which one runs against [owner].
 */
class FormFieldLambda(
    private val value: Int,
    private val owner: Any?,
) : (Any?) -> Any? {

    /**
     * Values outside 0 to 6 fall through to the else branch, so no selector is rejected.
     */
    override fun invoke(p1: Any?): Any? = when (value) {
        0 -> {
            (owner as MutableState<Boolean>).value = true
            Unit
        }

        1 -> {
            val viewModel = owner as RegisterFormViewModel
            // True when the converted canEditUserInfo is true. Otherwise the second check runs,
            // and it is also true when ssoState holds null, because the safe call chain then
            // yields null.
            ValueConverter.toBoolean(viewModel.ssoState.value?.canEditUserInfo) ||
                viewModel.ssoState.value?.knownUserInfo?.extra?.profession == null
        }

        // A null owner is allowed here and sets the dropdown value to null.
        2 -> {
            (p1 as DropDownField<Boolean>).value = (owner as SharedFilesFilter?)?.running
            Unit
        }

        3 -> {
            // Fields appear in the group in the order they are added, so the label comes before
            // the input it describes.
            with(p1 as GroupBuilder) {
                +label(
                    label = StringResource(R.string.pain_care_home_filter_patient_lastname_label),
                )
                +input(
                    tag = "patientLastname",
                    placeholder = StringResource(R.string.pain_care_home_filter_patient_lastname_placeholder),
                    init = FormBuilderLambda(5, owner as MineDexHomeFiltersViewModel) as InputField.() -> Unit,
                )
            }
            Unit
        }

        4 -> {
            with(owner as SharedFilesDetailFragment) {
                // The attachment argument is wrapped as a Document.Attachment before the
                // fragment's store opens it.
                store.openDocument(
                    AttachmentOpener.Document.Attachment(p1 as BaseAttachment),
                )
            }
            Unit
        }

        5 -> {
            (owner as TeamSettingsProfessionalInformationOrganizationFormViewModel).putOnSave
        }

        6 -> {
            val viewModel = owner as ContactAddViewModel
            with(p1 as GroupBuilder) {
                +SubmitButtonField(
                    viewModel::backToSearchForm,
                    viewModel::submitPrilaTor,
                ).apply {
                    // apply runs before the unary plus, so the enabled condition is set before the
                    // field is added to the group.
                    enabledCondition = Condition(predicate = RegisterFormLambda(6, viewModel))
                }
            }
            Unit
        }

        else -> {
            // The assigned-user field opens the user picker (FormStateEmitter emits OpenUmsBottomSheet).
            with(p1 as GroupBuilder) {
                +label(
                    label = StringResource(R.string.video_conferencing_creation_form_assigned_user_label),
                )
                +LightUserDataField(
                    onClick = { (owner as VideoConferencingCreationViewModel).let { vm -> vm.viewModelScope.launch { FormStateEmitter(vm)() } } },
                    label = "assigned-user",
                )
            }
            Unit
        }
    }
}
