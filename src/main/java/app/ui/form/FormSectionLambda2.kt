/*
 * Builds the phone verification group and two whole filter forms, and reacts to a filter result
 * and to invitation removal, all through one invoke that switches on kind and casts arg and target
 * per branch. The form builder kinds (3 and the fallback) only add groups whose contents come from
 * other lambda classes, each given the view model or model it needs. Kind 1 is the only branch
 * that accepts a null or unexpected arg. Every other branch throws at its cast when given the
 * wrong type.
 */
package app.ui.form

import app.ui.form.FormHelpers.Companion.setTagAndLabel
import formgroups.GroupBodyLambda
import formgroups.GroupContentLambda
import formgroups.SelectionContentLambda
import formmodels.SelectionFormModel
import formselection.MultiSelectionLambda
import fields.GroupFieldsLambda
import app.prescription.filter.PrescriptionHomeFiltersViewModel
import fr.syvator.app.R
import fr.syvator.app.domain.entities.filter.PrescriptionModelFilters
import fr.syvator.app.domain.entities.search.request.PatientVaubanFilter
import fr.syvator.app.ui.account.information.AccountInformationSubFormViewModel
import fr.syvator.app.ui.account.information.TextButtonAppearanceVariant
import fr.syvator.app.ui.account.information.WideButtonAppearanceFactory
import fr.syvator.app.ui.sharedfiles.ShareAction
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailFragment
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.multipleSelectionGroup
import io.github.brarotro.kotoseform.dsl.singleSelectionGroup
import io.github.brarotro.kotoseform.dsl.title
import io.github.brarotro.kotoseform.fields.InputFieldAppearance
import io.github.brarotro.kotoseform.fields.SwitchField
import app.prescription.documents.RxSelDocsModelTabViewModel
import app.prescription.documents.updateFiltersAndSort
import app.ui.search.FilterActivityPayload
import selection.SingleSelectionLambda
import app.ui.auth.FormLambda2 as AuthFormLambda2
import app.text.StringResource

/** Form sections and filter callbacks, selected by [kind]. */
class FormSectionLambda2(val kind: Int, val target: Any?) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val b = arg as GroupBuilder
            with(b) {
                // Follows the same order as the email verification group: setTagAndLabel tags the
                // group as phone-verification-group before the title and the code input are built.
                // The outer resourceAfter result becomes the retry button's title.
                val sendTokenLabel = FieldHelpers.resourceAfter(b, input("phone-verification-code", placeholder = ElementHelpers.resourceAfter(b, title(title = b.setTagAndLabel("phone-verification-group", R.string.account_information_phone_label)), R.string.account_information_token_placeholder), appearance = InputFieldAppearance.defaultInt), R.string.account_information_send_token)
                val model = target as AccountInformationSubFormViewModel
                +buttonField(title = sendTokenLabel, appearance = TextButtonAppearanceVariant, onClick = model::onPhoneVerificationRetryButtonClicked)
                +buttonField(title = StringResource(R.string.account_information_verify), appearance = { WideButtonAppearanceFactory.create() }, onClick = model::onPhoneVerificationButtonClicked)
            }
            Unit
        }
        1 -> {
            // A null payload, or data of another type, leaves both the query text and the search
            // untouched.
            val filters = (arg as FilterActivityPayload<*>?)?.data as? PrescriptionModelFilters
            if (filters != null) {
                val viewModel = target as RxSelDocsModelTabViewModel
                val name = filters.name ?: ""
                // A filter without a name clears the query text. For example, the name "Onco"
                // gives a length of 4 and TextRange(4, 4), a collapsed selection after the last
                // character.
                val length = name.length
                // Puts the filter name in the text field with the cursor at its end
                viewModel.uiState.value.query.value = androidx.compose.ui.text.input.TextFieldValue(name, androidx.compose.ui.text.TextRange(length, length))
                // The search request is updated only after the query text, and it uses the same
                // filter object.
                viewModel.searchRequestHolder.updateFiltersAndSort(filters = filters)
            }
            Unit
        }
        // The switch is set once from the filter's searchInactive flag, and nothing in this branch
        // writes the value back.
        2 -> { (arg as SwitchField).value = (target as PatientVaubanFilter).searchInactive; Unit }
        3 -> {
            val b = arg as FormBuilder
            val viewModel = target as PrescriptionHomeFiltersViewModel
            // Groups are added in this order: two built from the view model by GroupContentLambda
            // kind 2 and SelectionContentLambda kind 3, two more from FormLambda2 kind 3 and
            // FormLambda kind 5, and a last multiple selection group from MultiSelectionLambda
            // kind 2, which gets no view model.
            with(b) {
                +group(GroupContentLambda(2, viewModel))
                +multipleSelectionGroup(SelectionContentLambda(3, viewModel))
                +group { app.ui.auth.FormLambda2(3, viewModel).invoke(this) }
                +group { app.support.FormLambda(5, viewModel).invoke(this) }
                +multipleSelectionGroup(MultiSelectionLambda(2))
            }
            Unit
        }
        // arg is the position of the invitation to remove, passed unchanged into the
        // RemoveInvitation action on the fragment's view model.
        4 -> { val index = arg as Int; SharedFilesDetailFragment.viewModelOf(target as SharedFilesDetailFragment).dispatch(ShareAction.RemoveInvitation(index)); Unit }
        else -> {
            // Any kind other than 0 to 4 builds this form, and only its last group receives the
            // target model.
            val b = arg as FormBuilder
            with(b) {
                +group(GroupFieldsLambda(3))
                +singleSelectionGroup(SingleSelectionLambda(2))
                +group(GroupBodyLambda(5, target as SelectionFormModel))
            }
            Unit
        }
    }
}
