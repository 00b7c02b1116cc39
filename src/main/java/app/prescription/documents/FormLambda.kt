/*
 * Runs one of six unrelated callbacks chosen by caseIndex, with field and other holding whatever
 * that case casts them to, so the constructor arguments must match the case number or the casts
 * fail. Case 1 shows a destructive-styled logout confirmation dialog tied to a sidebar action.
 * Cases 2, 4 and 5 append groups to a form builder in a fixed order. Case 3 starts a
 * lifecycle-bound flow collection, and any other index updates a recurrence field's trailing
 * label. Every case returns Unit except case 3, which returns a handle built from the started job.
 */
package app.prescription.documents

import app.support.ActionLambda
import android.content.Context
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import app.ui.form.EmailSelectionLambda
import app.ui.form.FormActionGroup
import app.ui.form.InvitationGroupLambda
import app.ui.form.PhoneSelectionLambda
import app.ui.form.SelectionGroupLambda
import app.ui.form.FormCallback
import app.ui.form.StaticGroupLambda
import app.ui.form.ViewModelGroupLambda
import app.ui.actions.FieldSetupFunction
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.braterel.FormGroupLambda
import app.ui.callbacks.FormFieldLambda as ContactFormLambda
import app.ui.auth.FormLambda as InvitationFieldsLambda
import app.ui.auth.FormLambda2 as SurveyFormLambda
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Contact
import fr.syvator.app.ui.contact.ContactAddViewModel
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.patient.survey.PatientSurveyDetailsFormViewModel
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel
import app.prescription.documents.ConfigurationGroupLambda as FormBuilderAction
import app.ui.search.FormFieldsLambda
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.dsl.multipleSelectionGroup
import io.github.brarotro.kotoseform.dsl.singleSelectionGroup
import app.ui.form2.TrailingLabelTextField
import app.chat.ChatSwitchLambda
import app.flow.NoOpCallback
import app.sidebar.DialogDismissListener
import app.sidebar.SideBarViewModel
import app.sidebar.SideBarAction
import app.invitations.ContactSummaryGroup
import app.invitations.FormStepHandler
import app.text.StringResource
import app.ui2.CollectWhenStartedContinuation
import app.ui2.ScopeCancelOnDispose
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.launch

class FormLambda(
    val caseIndex: Int,
    val field: Any?,
    val other: Any?,
) : Function1<Any?, Any?> {
    /**
     * The suppression covers the generic casts of field and other in case 3 and of state in case
     * 5, whose type arguments cannot be checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            1 -> {
                val item = p1 as SideBarAction
                // The sidebar action is only built here; it is handed to DialogDismissListener on
                // the positive button, so it is tied to that button rather than run by this call.
                val launchAction = ActionLambda(2, other as SideBarViewModel, item)
                val context = field as Context
                val alertDialog = MaterialAlertDialogBuilder(
                    context,
                    R.style.DestructiveMaterialAlertDialog
                )
                alertDialog.setTitle(R.string.confirm_logout_alert_dialog_title)
                alertDialog.setMessage(R.string.confirm_logout_alert_dialog_message)
                alertDialog.setPositiveButton(R.string.confirm_logout_alert_dialog_positive, DialogDismissListener(launchAction))
                alertDialog.setNegativeButton(R.string.cancel, NoOpCallback())
                alertDialog.show()
                return Unit
            }

            2 -> {
                val builder = p1 as FormBuilder
                val action = field as PrilaTorViewModel.FormAction
                val viewModel = other as PrilaTorViewModel
                // Each FormAction subtype yields its own sequence of groups, added in the order
                // written; ErrorState adds a single group built from the view model.
                if (action is PrilaTorViewModel.FormAction.ErrorState) {
                    builder.unaryPlus(builder.group(FormFieldsLambda(3, viewModel)))
                } else if (action is PrilaTorViewModel.FormAction.FormPartial) {
                    builder.unaryPlus(builder.group(FormActionGroup(4, action)))
                    builder.unaryPlus(builder.singleSelectionGroup(FormGroupLambda(5, viewModel)))
                    builder.unaryPlus(builder.singleSelectionGroup(FieldSetupFunction(4, viewModel)))
                    // One multiple-selection group is added per entry of selectionGroups(), so an
                    // empty list adds none between the two single-selection groups and the final
                    // view-model group.
                    for (group in viewModel.selectionGroups()) {
                        builder.unaryPlus(builder.multipleSelectionGroup(SelectionGroupLambda(9, group)))
                    }
                    builder.unaryPlus(builder.group(ViewModelGroupLambda(7, viewModel)))
                } else if (action is PrilaTorViewModel.FormAction.FormReady) {
                    builder.unaryPlus(builder.group(ChatSwitchLambda(2, viewModel, action)))
                } else if (action is PrilaTorViewModel.FormAction.AppendAttachmentMarker) {
                    builder.unaryPlus(builder.group(FormStepHandler(0)))
                    builder.unaryPlus(builder.group(InvitationFieldsLambda(3, viewModel)))
                } else if (action is PrilaTorViewModel.FormAction.ContactsUpdateMarker) {
                    builder.unaryPlus(builder.group(StaticGroupLambda(1)))
                    builder.unaryPlus(builder.group(InvitationGroupLambda(5, viewModel)))
                    builder.unaryPlus(builder.group(FormBuilderAction(2)))
                    builder.unaryPlus(builder.group(FormCallback(8, viewModel)))
                } else {
                    // ErrorStateMarker adds nothing, while any subtype not matched above throws
                    // NoWhenBranchMatchedException, so a new FormAction subtype needs its own
                    // branch here.
                    if (action !is PrilaTorViewModel.FormAction.ErrorStateMarker) {
                        throw NoWhenBranchMatchedException()
                    }
                }
                return Unit
            }

            3 -> {
                val owner = p1 as LifecycleStartStopEffectScope
                // The coroutine runs in the lifecycle's coroutineScope;
                // CollectWhenStartedContinuation receives that coroutine's scope, field as the
                // flow and other as the suspend handler.
                val launch = owner.lifecycle.coroutineScope.launch {
                    CollectWhenStartedContinuation(
                        this,
                        field as kotlinx.coroutines.flow.Flow<Any?>,
                        other as suspend (kotlinx.coroutines.CoroutineScope, Any?) -> Unit
                    ).invokeSuspend()
                }
                // The started job is paired with the owner in ScopeCancelOnDispose, and that
                // object, not Unit, is what the caller gets back.
                return ScopeCancelOnDispose(owner, launch)
            }

            4 -> {
                val builder = p1 as FormBuilder
                val contact = field as Contact
                var emails: Collection<*>? = contact.emails
                // Null email or phone collections are treated as empty, and an empty one adds no
                // selection group, e.g. a contact with one email and null phones gets an email
                // group and then the contact form group.
                if (emails == null) {
                    emails = emptyList<Any?>()
                }
                if (!emails.isEmpty()) {
                    builder.unaryPlus(builder.singleSelectionGroup(EmailSelectionLambda(5, emails)))
                }
                var phones: Collection<*>? = contact.phones
                if (phones == null) {
                    phones = emptyList<Any?>()
                }
                if (!phones.isEmpty()) {
                    builder.unaryPlus(builder.singleSelectionGroup(PhoneSelectionLambda(6, phones)))
                }
                // The contact form group is added last on every path, after whichever selection
                // groups apply.
                builder.unaryPlus(builder.group(ContactFormLambda(6, other as ContactAddViewModel)))
                return Unit
            }

            5 -> {
                val builder = p1 as FormBuilder
                // field is a prebuilt list of groups added as a whole before the survey group
                // built from the view model.
                builder.unaryPlus(field as List<*>)
                builder.unaryPlus(builder.group(SurveyFormLambda(11, other as PatientSurveyDetailsFormViewModel)))
                return Unit
            }

            else -> {
                // p1 is the chosen recurrence type; the label becomes
                // input_recurrences_field_default_trailing_label when isMultipleRecurrence returns
                // true for it, and input_recurrence_field_default_trailing_label otherwise.
                val recurrenceType = p1 as String
                val isMulti = (field as VideoConferencingCreationViewModel).isMultipleRecurrence(recurrenceType)
                val trailingState = (other as TrailingLabelTextField).valueState2
                if (isMulti) {
                    trailingState.value = StringResource(R.string.input_recurrences_field_default_trailing_label)
                } else {
                    trailingState.value = StringResource(R.string.input_recurrence_field_default_trailing_label)
                }
                return Unit
            }
        }
    }
}
