/*
 * Fills form groups and runs small UI actions chosen by an integer selector: the registration
 * password group, an exchange form footer with its submit button, an invitation summary, a
 * contact's existing-account group, and actions such as hiding the keyboard, copying text or
 * setting a field value. Group-building branches take a GroupBuilder as p1 and their view model or
 * helper as captured, and every branch returns Unit.
 */
package app.forms2

import app.exchange2.CreateExchangeFunction
import app.exchange2.ExchangeCreateViewModel
import app.navigation.ExchangeFormLambda
import app.support.VideoConferencingFormConfigurator
import app.team.directory.DeepLinkHandler
import app.text.StringResource
import app.ui.form.LabelFieldHelpers
import app.ui.form2.TextInputField
import fr.syvator.app.R
import fr.syvator.app.ui.contact.ContactAddViewModel
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.register.RegisterFormViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.paragraph
import io.github.brarotro.kotoseform.dsl.password
import io.github.brarotro.kotoseform.fields.ButtonField
import io.github.brarotro.kotoseform.fields.ParagraphField
import io.github.brarotro.kotoseform.fields.SelectableField

class GroupContentLambda(
    val selector: Int,
    val captured: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (selector) {
        0 -> {
            val group = p1 as GroupBuilder
            // The value of lazyOnSubmit is read here, when the group is built, and passed to the
            // condition; it must be a Boolean or the cast throws.
            group.visibleCondition = Condition((captured as RegisterFormViewModel).lazyOnSubmit.value as Boolean)
            // The same TextInputField is handed to the password's init configurer and then added
            // to the group after the password field, so both refer to one object.
            val field = TextInputField()
            with(group) {
                +password(
                    tag = "password",
                    label = LabelFieldHelpers.addLabelField(
                        group,
                        label(text = StringResource(R.string.register_form_label_password)),
                        R.string.register_form_label_password,
                    ),
                    init = { FormFieldConfigurer(0, field)(this) },
                )
                +field
            }
            Unit
        }

        1 -> {
            (captured as androidx.compose.ui.platform.SoftwareKeyboardController?)?.hide()
            Unit
        }

        2 -> {
            val field = p1 as SelectableField<String>
            field.value = captured as String
            Unit
        }

        3 -> {
            val group = p1 as GroupBuilder
            // This footer tag is what FormDispatchLambda selector 1 searches for when it inserts
            // body groups before the footer.
            group.tag = "footer"
            with(group) {
                +paragraph { ExchangeFormLambda(1)(this) }
                +buttonField(
                    tag = "submit",
                    title = StringResource(R.string.exchange_create_button),
                    onClick = CreateExchangeFunction(captured as ExchangeCreateViewModel),
                    init = { VideoConferencingFormConfigurator(4)(this) },
                )
            }
            Unit
        }

        4 -> {
            val field = p1 as ParagraphField
            // Builds one StringResource per InvitationAction entry, in enum order, whose single
            // format argument is how many times that action appears in the submit result; for
            // example actions SENT, SENT, IGNORED give 2 for SENT, 1 for IGNORED and 0 for every
            // other action.
            field.value = kotlinx.collections.immutable.persistentListOf<app.text.StringResource>().addAll(
                PrilaTorViewModel.InvitationAction.entries
                    .map { action ->
                        val resourceId = when (action) {
                            PrilaTorViewModel.InvitationAction.SENT -> R.string.invitation_contact_summary_text_invitation_sent
                            PrilaTorViewModel.InvitationAction.REACTIVATED -> R.string.invitation_contact_summary_text_invitation_reactivated
                            PrilaTorViewModel.InvitationAction.IGNORED -> R.string.invitation_contact_summary_text_invitation_ignored
                            PrilaTorViewModel.InvitationAction.ALREADY_EXIST -> R.string.invitation_contact_summary_text_invitation_already_exist
                            PrilaTorViewModel.InvitationAction.ALREADY_ACTIVATED -> R.string.invitation_contact_summary_text_user_already_created
                            PrilaTorViewModel.InvitationAction.IGNORED_EXIST_GENERIC_ACCOUNT -> R.string.invitation_contact_summary_text_generic_account_ignored
                            PrilaTorViewModel.InvitationAction.IGNORED_EXIST_CLOSED_ACCOUNT -> R.string.invitation_contact_summary_text_archived_account
                            PrilaTorViewModel.InvitationAction.UNKNOWN -> R.string.invitation_contact_summary_text_unknown
                        }
                        val count = (captured as PrilaTorViewModel.SubmitResult.FormAction).actions.count { it == action }
                        StringResource(resourceId, kotlinx.collections.immutable.persistentListOf<java.io.Serializable>().addAll(arrayOf(count).asList()))
                    }
            )
            Unit
        }

        5 -> {
            // p1 must be a String; it is wrapped in an AnnotatedString because the clipboard's
            // setText takes one.
            val event = androidx.compose.ui.text.AnnotatedString(p1 as String)
            (captured as androidx.compose.ui.platform.ClipboardManager).setText(event)
            Unit
        }

        6 -> {
            val button = p1 as ButtonField
            val handler = captured as DeepLinkHandler
            // Each evaluation of the enabled condition asks FormBuilderLambda selector 6 over the
            // deep-link handler.
            button.enabledCondition = Condition { FormBuilderLambda(6, handler)(it) as Boolean }
            Unit
        }

        else -> {
            // Any other selector builds the existing-account group, whose visibility
            // FormActionHandler selector 6 decides from the contact view model.
            val group = p1 as GroupBuilder
            group.tag = "existing-account-group"
            val viewModel = captured as ContactAddViewModel
            group.visibleCondition = Condition { FormActionHandler(6, viewModel)(it) as Boolean }
            with(group) {
                +paragraph("existing-account-text", { ContactAddViewModel.ParagraphAppearanceProvider() })
            }
            Unit
        }
    }
}
