/*
 * Runs one of several form-building and screen callbacks chosen by the integer kind, casting the
 * captured target and the argument for that branch. The GroupBuilder branches tag groups and add
 * fields in a fixed order: a password change section, an invitation information section, a title
 * label, and a cancel/add button pair. Other branches open a PDF, set up a switch field, return a
 * snoozed exception to the previous screen, create a user search list view model, or test whether
 * a contact lacks an account. A kind without a branch throws IllegalArgumentException. A
 * mismatched target or argument throws ClassCastException.
 */
package app.ui.form

import app.compose2.FormSectionLambda as Compose2FormSectionLambda
import androidx.navigation.fragment.findNavController
import app.chat.pelbevan.ActionCallbackAdapter
import app.chan.form.ChanOptions2
import app.ui.sharedfiles.FormFieldsConfigurer
import app.prescription.home.showDocument
import app.forms.NotificationFormConfigurator
import app.forms2.FormFieldConfigurer
import app.ui.form.FormConfigLambda2
import app.ui.form.FormSectionLambda2
import strings.stringResourceOf
import app.text.StringResource
import app.ui.form2.TextInputField
import app.ui.form2.DualButtonField
import app.ui.search.SearchListViewModel
import app.videoconference.VcInvitationItem
import fr.syvator.app.R
import fr.syvator.app.domain.entities.SnoozedException
import fr.syvator.app.domain.entities.pelbevan.PelbeVanAggregatedAction
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.ui.account.information.AccountInformationSubFormViewModel
import fr.syvator.app.ui.account.information.DangerButtonAppearance
import fr.syvator.app.ui.chat.module.minedex.MineDexPatientViewModel
import fr.syvator.app.ui.contact.ContactAddViewModel
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.invitations.SearchParagraphAppearance
import fr.syvator.app.ui.media.documents.DocumentAction
import fr.syvator.app.ui.prescription.seriesmodal.RxSeriesModalBottomSheet
import fr.syvator.app.ui.team.notification.TeamSettingsNotificationEventFragment
import fr.syvator.app.ui.user.UserHomeFragment
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.paragraph
import io.github.brarotro.kotoseform.dsl.password
import io.github.brarotro.kotoseform.dsl.phone
import io.github.brarotro.kotoseform.dsl.switch
import io.github.brarotro.kotoseform.dsl.title
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import io.github.brarotro.kotoseform.fields.SwitchField
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.update
import kotlin.collections.minus
import java.util.EnumSet

/**
 * Each instance keeps its kind and target, so every call on it reaches the same branch.
 */
class FormSectionLambda(val kind: Int, val target: Any?): Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (target as AccountInformationSubFormViewModel).run {
            p1 as GroupBuilder
            // The tag lets other code find this group with getGroupByTag, as the account form
            // callbacks do with their own tags.
            p1.tag = "password-group"
            // The same TextInputField instance is passed to the new password's init through
            // FormFieldConfigurer and is then added to the group with +action. The field that gets
            // configured is therefore the one shown after the password inputs.
            val action = TextInputField()
            with(p1) {
                +label(
                    text = LabelFieldHelpers.addLabelField(
                        this,
                        title(text = StringResource(R.string.register_form_label_password)),
                        R.string.account_information_old_password
                    )
                )
                +password("old-password")
                +password(
                    "new-password",
                    placeholder = LabelFieldHelpers.addLabelField(
                        this,
                        label(text = StringResource(R.string.account_information_new_password)),
                        R.string.register_form_label_password
                    ),
                    init = { FormFieldConfigurer(0, action).invoke(this) }
                )
                +action
                +buttonField(
                    title = StringResource(R.string.edit),
                    appearance = DangerButtonAppearance,
                    onClick = this@run::onPasswordButtonClicked
                )
            }
            Unit
        }
        2 -> (target as RxSeriesModalBottomSheet).run {
            // p1 must be a String. The viewer is limited to the Open action through a
            // single-element EnumSet, and the file name shown is "Document.pdf".
            showDocument(presenter, "Document.pdf", p1 as String, EnumSet.of(DocumentAction.Open))
            Unit
        }
        3 -> (target as ChanOptions2).run {
            // The visibility comes from canAddPatient. The value is reset to false on each call,
            // and each call installs a new NotificationFormConfigurator bound to this field.
            val field = p1 as SwitchField
            field.visibleCondition = Condition(canAddPatient)
            field.value = false
            field.onValueChange = NotificationFormConfigurator(1, field)
        }
        4 -> (target as PrilaTorViewModel.FormAction).run {
            p1 as GroupBuilder
            p1.tag = "invitation-information-group"
            with(p1) {
                val paragraphField = paragraph(appearance = { SearchParagraphAppearance() })
                paragraphField.value = persistentListOf(
                    StringResource(
                        if ((this@run as PrilaTorViewModel.FormAction.FormPartial).slug != null) R.string.invitation_invitation_step_no_account else R.string.invitation_invitation_step_account
                    )
                )
                +paragraphField
                +label(
                    text = InputFieldHelpers.addInputField(
                        this,
                        input(
                            "invitation-email",
                            placeholder = LabelFieldHelpers.addLabelField(
                                this,
                                label(
                                    text = InputFieldHelpers.addInputField(
                                        this,
                                        input(
                                            "invitation-firstname",
                                            placeholder = LabelFieldHelpers.addLabelField(
                                                this,
                                                label(
                                                    text = InputFieldHelpers.addInputField(
                                                        this,
                                                        input(
                                                            "invitation-lastname",
                                                            placeholder = LabelFieldHelpers.addLabelField(
                                                                this,
                                                                label(text = StringResource(R.string.lastname)),
                                                                R.string.lastname_label
                                                            ),
                                                            init = { module.ChanFormLambda(4, this@run).invoke(this) }
                                                        ),
                                                        R.string.firstname
                                                    )
                                                ),
                                                R.string.firstname_label
                                            ),
                                            init = { app.compose2.ActionInvoker(8, this@run).invoke(this) }
                                        ),
                                        R.string.email
                                    )
                                ),
                                R.string.email
                            ),
                            init = { FormSectionBuilder(3, this@run).invoke(this) }
                        ),
                        R.string.phone
                    )
                )
                +phone("invitation-phone", init = { app.compose2.FormSectionLambda(6, this@run).invoke(this) })
                +switch("profile-advanced", StringResource("", persistentListOf()), init = FormFieldsConfigurer(1))
            }
            Unit
        }
        // The title label's text is derived from the action's name through stringResourceOf.
        5 -> (target as PelbeVanAggregatedAction).run {
            p1 as GroupBuilder
            with(p1) {
                +label(
                    label = stringResourceOf(name),
                    appearance = LabelFieldAppearance.title
                )
            }
            Unit
        }
        6 -> (target as TeamSettingsNotificationEventFragment).run {
            val value = p1 as SnoozedException
            // The exception is stored in the previous entry's saved state under "snoozedException"
            // before popBackStack, so the previous screen can read it. With no previous entry, the
            // set is skipped, but the pop still runs.
            findNavController().apply {
                previousBackStackEntry?.savedStateHandle?.set("snoozedException", value)
                popBackStack()
            }
            Unit
        }
        7 -> (target as MineDexPatientViewModel).run {
            p1 as GroupBuilder
            // The leading Cancel button goes to ActionCallbackAdapter(1) on this view model, and
            // the trailing Add button calls onSubmit.
            val action = StringResource(R.string.cancel)
            with(p1) {
                +DualButtonField(
                    leadingText = action,
                    trailingText = StringResource(R.string.add),
                    onLeadingClick = ActionCallbackAdapter(1, this@run),
                    onTrailingClick = this@run::onSubmit
                ).apply {
                    // Only the trailing button is gated, enabled according to submitCondition.
                    enabledConfiguration = DualButtonField.EnabledConfiguration(trailingButtonCondition = submitCondition)
                }
            }
            Unit
        }
        // The created view model is returned for the team in args, with two null arguments and the
        // Users identifier.
        8 -> (target as UserHomeFragment).run {
            (p1 as SearchListViewModel.Factory).create(args.value.team, null, null, SearchListIdentifier.Users)
        }
        // p1 is only type-checked. The result is true exactly when the contact in the current UI
        // state has no account.
        9 -> (target as ContactAddViewModel).run {
            p1 as Form
            uiState.value.contact.account == null
        }
        // The conference creation's participant removal (nothing builds it) is left out: the
        // creation view model keeps no participants.
        else -> throw IllegalArgumentException("kind $kind")
    }
}
