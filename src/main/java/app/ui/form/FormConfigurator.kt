/*
 * Builds and configures form parts for several screens through one invoke that switches on kind
 * and casts arg and the constructor's target to whatever that branch needs. Group builder kinds
 * (0, 7, 8) add fields and buttons whose clicks call back into the target view model. Field kinds
 * (2, 3 and the fallback) set values, visibility, rules and change handlers on the field passed
 * in. The other kinds are predicates, a view model factory call, a filter toggle and a chat
 * navigation. Passing the wrong arg or target type for a kind fails with a ClassCastException at
 * the cast.
 */
package app.ui.form

import app.prescription.documents.ScreenLambda
import app.ui.form.FormHelpers.Companion.setTagAndLabel
import app.chat.pelbevan.PelbeVanActionEvaluationViewModel as EvaluationFormViewModel
import app.chat.pelbevan.ActionCallbackAdapter as EvaluationSubmitLambda
import fields.FormSectionLambda
import app.ui.form.SsoProviderField
import app.ui.form2.DualButtonField
import fr.syvator.app.R
import fr.syvator.app.domain.entities.CacheFileInformation
import fr.syvator.app.domain.entities.search.ExternalConnection.TypeDeVenue
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.domain.entities.search.request.PatientVaubanFilter
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.ui.account.information.AccountInformationSubFormViewModel
import fr.syvator.app.ui.account.information.SubmitButtonAppearance
import fr.syvator.app.ui.account.information.TextButtonAppearance
import fr.syvator.app.ui.chat.details.InvitationListCallbacks
import fr.syvator.app.ui.invitations.DefaultTextFieldConfig
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.user.UserHomeFragment
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel
import strings.BoolReprHelper
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.ValidationOption
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.switch
import io.github.brarotro.kotoseform.dsl.title
import io.github.brarotro.kotoseform.fields.DateTimeField
import io.github.brarotro.kotoseform.fields.DropDownField
import io.github.brarotro.kotoseform.fields.InputFieldAppearance
import io.github.brarotro.kotoseform.fields.SwitchField
import app.navigation2.Destination
import app.ui.search.SearchListViewModel
import app.ui.compose.SsoInfoField
import app.invitations.SwitchFieldConfigurer
import app.text.StringResource
import kotlinx.collections.immutable.persistentListOf

/** Form building and field setup callbacks, selected by [kind]. */
class FormConfigurator(val kind: Int, val target: Any?) : (Any?) -> Any? {

    /**
     * Kinds 1 and 6 return a Boolean, and kind 4 returns the view model the factory creates; every
     * other branch returns Unit. Any kind outside 0 to 9, including a negative one, takes the
     * fallback branch.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val b = arg as GroupBuilder
            with(b) {
                // Arguments are evaluated innermost first, so setTagAndLabel tags the group as
                // email-verification-group before the title and the code input are built. The
                // value returned by the outer resourceAfter call becomes the retry button's title.
                val sendTokenLabel = FieldHelpers.resourceAfter(b, input("email-verification-code", placeholder = ElementHelpers.resourceAfter(b, title(title = b.setTagAndLabel("email-verification-group", R.string.account_information_email_label)), R.string.account_information_token_placeholder), appearance = InputFieldAppearance.defaultInt), R.string.account_information_send_token)
                val model = target as AccountInformationSubFormViewModel
                +buttonField(title = sendTokenLabel, appearance = TextButtonAppearance, onClick = model::onEmailVerificationRetryButtonClicked)
                +buttonField(title = StringResource(R.string.account_information_verify), appearance = SubmitButtonAppearance, onClick = model::onEmailVerificationButtonClicked)
            }
            Unit
        }
        // arg is ignored; the result depends only on whether the info field holds a value when
        // this runs.
        1 -> (target as SsoInfoField).value != null
        // The switch is reset to off whatever it held before, and its visibility follows the
        // provider field's isVisible. Every change is handed to ScreenLambda kind 2 together with
        // the switch itself.
        2 -> { val x = arg as SwitchField; x.visibleCondition = Condition((target as SsoProviderField).isVisible); x.value = false; x.onValueChange = { app.prescription.documents.ScreenLambda(2, x).invoke(it) }; Unit }
        // A null id falls back to DEFAULT. A present id must match an enum constant name exactly,
        // because Enum.valueOf throws IllegalArgumentException otherwise.
        3 -> { val x = arg as DropDownField<TypeDeVenue>; x.value = (target as PatientVaubanFilter).externalConnectionTypeDeVenueId?.let { TypeDeVenue.valueOf(it) } ?: TypeDeVenue.DEFAULT; Unit }
        // The query is read from the Compose State when this runs, not when the configurator was
        // built. A null value fails the cast to String.
        4 -> (arg as SearchListViewModel.Factory).create((target as androidx.compose.runtime.State<*>).value as String, null, null, SearchListIdentifier.PatientsVauban)
        // arg is ignored, and each call flips the admin filter once.
        5 -> { (target as InvitationListCallbacks).toggleAdminFilter(); Unit }
        // Two cache entries match when their cacheId values are equal, whatever their other
        // properties are.
        6 -> { (arg as CacheFileInformation).cacheId == (target as CacheFileInformation).cacheId }
        7 -> {
            // The invitation group gets, in this order, the comment textarea, the generic switch
            // with an empty label configured by SwitchFieldConfigurer kind 0, and the prev and
            // invite buttons wired to the view model.
            val b = arg as GroupBuilder
            with(b) {
                +input("invitation-comment", placeholder = ElementHelpers.resourceAfter(b, label(label = b.setTagAndLabel("invitation-footer-group", R.string.contact_add_invitation_form_message_label)), R.string.contact_add_invitation_form_message_placeholder), appearance = InputFieldAppearance.textarea)
                +switch("invitation-generic", StringResource("", persistentListOf())) { SwitchFieldConfigurer(0).invoke(this) }
                val viewModel = target as PrilaTorViewModel
                +DualButtonField(null, StringResource(R.string.prev), StringResource(R.string.invite), DefaultTextFieldConfig, viewModel::onPrilaTorPrevClicked, viewModel::onPrilaTorNextClicked)
            }
            Unit
        }
        8 -> {
            val b = arg as GroupBuilder
            val submitLabel = BoolReprHelper.title(b, "\$this\$group", R.string.ok_chimio_send_evaluation_button_label)
            val viewModel = target as EvaluationFormViewModel
            // The button is tagged submit-button, and its click runs ActionCallbackAdapter kind 0
            // with the evaluation view model.
            with(b) { +buttonField("submit-button", submitLabel, onClick = EvaluationSubmitLambda(0, viewModel)) }
            Unit
        }
        9 -> {
            val selectedUser = arg as String
            val fragment = target as UserHomeFragment
            val router = fragment.router
            // The fragment's args are read when a user is selected, so the USER chat for the
            // selected user opens in the team held by the current args.
            val args = fragment.args.value
            router.navigateTo(Destination.Chat(args.team, ChatType.USER, selectedUser, null))
            // The fallback branch makes the date required and validates it on every value change.
            // Each change also goes through the past-date check (fields.FormSectionLambda).
            Unit
        }
        else -> { val x = arg as DateTimeField; x.addRule(RequiredFieldRule()); x.validationOption = ValidationOption.ON_VALUE_CHANGE; x.onValueChange = FormSectionLambda(2, target as VideoConferencingCreationViewModel, x); Unit }
    }
}
