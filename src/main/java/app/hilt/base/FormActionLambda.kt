/*
 * Dispatches on an integer kind to one of fourteen callbacks used by forms and lists. Some build
 * kotoseform groups by adding fields with unaryPlus, some copy view-model state into a field, and
 * some forward user input to a view model or fragment. The bound field and the argument are cast
 * to different types in each branch, so a kind must be paired with the object its branch expects,
 * or a cast fails. Kind 5 returns a Boolean; every other branch returns Unit.
 */
package app.hilt.base

import app.ui.actions2.DeferredActions
import app.ui.actions2.FragmentAction
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import app.chat.ChatFormFunctionRef
import app.chat.EditButtonsField
import app.chat.FormConfigurer
import app.chat.ValidateAndSubmitReminderAction
import app.conference.SwitchingCallback
import app.prescription.documents.FormFieldConfigurer
import app.fields.FormLambdas
import app.prescription.filter.FilterFormLambda
import app.prescription.filter.UserHomeFiltersViewModel
import app.ui.form.FormCheckLambda
import app.ui.form.FormHelpers.Companion.setTagAndLabel
import app.ui.form.FormPredicateLambda
import app.ui.form.LabelFieldHelpers
import fr.syvator.app.domain.entities.AccountTeamStatus
import fr.syvator.app.domain.entities.AggregatedContact
import fr.syvator.app.domain.entities.IAggregatedLightUser
import fr.syvator.app.domain.entities.search.UserMedicalShareSearchRequest
import fr.syvator.app.ui.chat.ChatMessageReminderFragment
import fr.syvator.app.ui.chat.poll.PollDetailsVotesFragment
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.sharedfiles.SharedFilesCreationFormFragment
import fr.syvator.app.ui.sharedfiles.WizardAction
import app.forms2.FieldActionLambda
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.ValidationOption
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.dateTimePicker
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.paragraph
import io.github.brarotro.kotoseform.dsl.switch
import io.github.brarotro.kotoseform.dsl.title
import io.github.brarotro.kotoseform.fields.ButtonField
import io.github.brarotro.kotoseform.fields.DropDownField
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import io.github.brarotro.kotoseform.fields.ParagraphField
import java.time.ZoneId
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import utils.DateFormats
import team.ums.searchUmsFromCoroutine
import team.ums.TeamSettingsMedicalShareViewModel
import app.snooze2.NotificationSettingsViewModel
import app.snooze2.WideButtonAppearance
import app.ui.form2.OrganizationErrorField
import app.ui.search.SearchListViewModel
import app.ui.search.SortActivityPayload
import app.ui.search.TeamFormConfigurator
import app.snooze.SnoozeViewModel
import app.text.StringResource
import app.ui.patient.IbanValidationRule

/** Form and list callbacks, selected by [kind] and bound to [field]. */
class FormActionLambda(
    private val kind: Int,
    private val field: Any?
) : Function1<Any?, Any?> {
    /**
     * Generic casts such as the Ref and MutableState ones are unchecked at run time because of
     * erasure, so a wrong element type fails only later, where the value is used.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 creates the flow on its first call and reuses it afterwards, so one Ref
                // keeps a single flow whose subscribers see each new value. A
                // CountCollectorCoroutine sharing this Ref depends on this first call having
                // happened, because it dereferences the element with !!.
                val lastRef = field as Ref.ObjectRef<MutableStateFlow<Any?>?>
                val flow = lastRef.element
                if (flow != null) {
                    // MutableStateFlow ignores a value equal to the current one, so passing the
                    // same p1 again emits nothing.
                    flow.value = p1
                } else {
                    lastRef.element = MutableStateFlow(p1)
                }
                return Unit
            }
            1 -> {
                val statusField = p1 as DropDownField<AccountTeamStatus>
                val viewModel = field as UserHomeFiltersViewModel
                // Copies the filter's current status into the dropdown once; later changes to the
                // filter are not pushed by this branch.
                statusField.value = viewModel.filter.status
                return Unit
            }
            2 -> {
                val builder = p1 as GroupBuilder
                // Fields appear in the order they are added with unaryPlus: title label, two
                // paragraphs, the error paragraph, date picker, message label, message input, edit
                // buttons, then the save button.
                builder.unaryPlus(
                    builder.label(
                        label = StringResource(fr.syvator.app.R.string.chat_message_bottom_sheet_title),
                        appearance = LabelFieldAppearance.title
                    )
                )
                builder.unaryPlus(
                    builder.paragraph(
                        appearance = ChatMessageReminderFragment.ParagraphAppearanceProvider.instance,
                        // Nothing in the sources gives the explanation's text: the paragraph has no value.
                        init = {}
                    )
                )
                builder.unaryPlus(
                    builder.paragraph(
                        // Nothing in the sources gives the info text either.
                        init = {}
                    )
                )
                builder.unaryPlus(
                    builder.paragraph(
                        "errorField",
                        ChatMessageReminderFragment.ParagraphAppearanceDefaultsProvider.instance,
                        FormConfigurer(0) as ParagraphField.() -> Unit
                    )
                )
                val reminderDate = builder.dateTimePicker(
                    "date",
                    LabelFieldHelpers.addLabelField(
                        builder,
                        builder.label(
                            text = StringResource(
                                fr.syvator.app.R.string.chat_message_bottom_sheet_reminder_date_label
                            )
                        ),
                        fr.syvator.app.R.string.chat_message_bottom_sheet_reminder_date_placeholder
                    ),
                    // The picker starts on the message's current reminder (none: empty), as the
                    // message input starts on its note (FieldActionLambda kind 1).
                    init = { value = (field as ChatMessageReminderFragment).args.payload.reminderDate?.date?.atZone(ZoneId.systemDefault())?.toLocalDateTime() }
                )
                builder.unaryPlus(reminderDate)
                builder.unaryPlus(
                    builder.label(
                        text = StringResource(
                            fr.syvator.app.R.string.chat_message_bottom_sheet_message_label
                        )
                    )
                )
                // The fragment's args payload supplies both the sent date used below and, inside
                // the picker, the existing reminder date.
                val fragment = field as ChatMessageReminderFragment
                val payload = fragment.args.payload
                val zoneId = ZoneId.systemDefault()
                // The sent date is rendered in the device's default zone with the shared date-time
                // formatter, so the placeholder text depends on the device zone.
                val formatted = payload.dateSent
                    .atZone(zoneId)
                    .format(DateFormats.dateTimeFormatter)
                // The formatted date is the single format argument of the placeholder string.
                val dateArg = persistentListOf(formatted)
                builder.unaryPlus(
                    builder.input(
                        "message",
                        StringResource(
                            fr.syvator.app.R.string.chat_message_modal_reminder_placeholder_with_date_arg,
                            dateArg
                        ),
                        appearance = ChatMessageReminderFragment.TextareaAppearanceProvider.instance,
                        init = FieldActionLambda(1, fragment) as InputField.() -> Unit
                    )
                )
                // The edit buttons pair a reference to the fragment's deleteReminder() with the
                // validate-and-submit action, and they show only while SwitchingCallback(1) holds
                // for the fragment.
                val deleteRef = ChatMessageReminderFragment.ConfirmReminderReference(
                    0, fragment,
                    ChatMessageReminderFragment::class.java,
                    "deleteReminder", "deleteReminder()V", 0
                )
                val saveRef = ValidateAndSubmitReminderAction(field as ChatMessageReminderFragment)
                val editButtons = EditButtonsField(deleteRef, saveRef)
                editButtons.visibleCondition = Condition(
                    predicate = SwitchingCallback(1, field as ChatMessageReminderFragment)
                )
                builder.unaryPlus(editButtons)
                // The plain save button shows only when the message has no reminder date yet; the
                // lambda reads args again each time the condition is evaluated.
                builder.unaryPlus(
                    builder.buttonField(
                        "saveButton",
                        StringResource(fr.syvator.app.R.string.save),
                        ChatMessageReminderFragment.ButtonAppearanceProvider.instance,
                        DeferredActions(2, field as ChatMessageReminderFragment) as () -> Unit,
                        { visibleCondition = Condition(predicate = { (this@FormActionLambda.field as ChatMessageReminderFragment).args.payload.reminderDate == null }) }
                    )
                )
                return Unit
            }
            3 -> {
                val value = p1 as TextFieldValue
                // Only the text is forwarded; the selection and composition held in the
                // TextFieldValue are dropped.
                val callback = field as Function1<String, Any?>
                callback(value.text)
                return Unit
            }
            4 -> {
                val user = p1 as IAggregatedLightUser
                val vm = (field as SharedFilesCreationFormFragment).formViewModel
                // The picked user is sent to the form view model as a SetAssignation action.
                vm.handleAction(WizardAction.SetAssignation(user))
                return Unit
            }
            5 -> {
                val vm = field as PrilaTorViewModel
                // This is the only branch that returns a value: true while the "prescription"
                // entry is selected, so it can serve as a predicate.
                return vm.isSelected("prescription")
            }
            6 -> {
                val groupBuilder = p1 as GroupBuilder
                groupBuilder.tag = "snoozed-planning-team-button-group"
                // Visibility and enablement both list "snoozed-planning-team-group" as their
                // dependency, but each uses its own predicate.
                groupBuilder.visibleCondition = Condition(
                    arrayOf("snoozed-planning-team-group"), FormLambdas(2) as (Form) -> Boolean
                )
                groupBuilder.enabledCondition = Condition(
                    arrayOf("snoozed-planning-team-group"), FormPredicateLambda(2) as (Form) -> Boolean
                )
                groupBuilder.unaryPlus(
                    groupBuilder.buttonField(
                        title = StringResource(fr.syvator.app.R.string.snooze__planning_team_list_button),
                        appearance = WideButtonAppearance.instance,
                        // The planning team picked in "snoozed-planning-team-group" opens.
                        onClick = (field as SnoozeViewModel)::openPlanningTeam
                    )
                )
                return Unit
            }
            7 -> {
                val payload = p1 as SortActivityPayload?
                if (payload != null) {
                    val selected = payload.selected
                    if (selected != null) {
                        val vm = field as SearchListViewModel
                        vm.restoreSortOrder(selected)
                    }
                }
                return Unit
            }
            8 -> {
                val groupBuilder = p1 as GroupBuilder
                // The group shows only while the "actionValidation" check holds; the label is the
                // continue-cycle string.
                groupBuilder.visibleCondition =
                    Condition(arrayOf("actionValidation"), FormCheckLambda(3) as (Form) -> Boolean)
                val label = StringResource(fr.syvator.app.R.string.ok_chimio_action_validation_continue_cycle)
                // Clicking the continue button runs FragmentAction kind 1, bound to this form
                // reference.
                val formRef = field as ChatFormFunctionRef
                groupBuilder.unaryPlus(
                    groupBuilder.buttonField(
                        "submit-button-continue", label,
                        onClick = FragmentAction(1, formRef) as () -> Unit
                    )
                )
                return Unit
            }
            9 -> {
                val groupBuilder = p1 as GroupBuilder
                // The group holds, in order, the title, the "snoozeUntil" paragraph, the error
                // field, then the night-snooze switch.
                groupBuilder.unaryPlus(
                    groupBuilder.title(
                        text = groupBuilder.setTagAndLabel(
                            "isSnoozedAtNightGroup",
                            fr.syvator.app.R.string.team_settings_notification_snoozed_day_group
                        )
                    )
                )
                groupBuilder.unaryPlus(
                    groupBuilder.paragraph(
                        "snoozeUntil",
                        init = FormFieldConfigurer(2) as ParagraphField.() -> Unit
                    )
                )
                groupBuilder.unaryPlus(OrganizationErrorField("errorField", true))
                val switchField = groupBuilder.switch(
                    "isSnoozedAtNight",
                    StringResource(
                        fr.syvator.app.R.string.team_settings_notification_is_snoozed_at_night
                    )
                )
                val vm = field as NotificationSettingsViewModel
                // The change handler is set before the switch is added, so the added field already
                // carries it.
                switchField.onValueChange = FilterFormLambda(2, vm)
                groupBuilder.unaryPlus(switchField)
                return Unit
            }
            10 -> {
                val page = p1 as UserMedicalShareSearchRequest
                val vm = field as TeamSettingsMedicalShareViewModel
                // Page 1 starts a new search: the version counter is set to Int.MAX_VALUE and the
                // current results are cleared with loading off. Later pages keep the list that is
                // already loaded.
                if (page.page == 1) {
                    vm.umsToVersion.set(Int.MAX_VALUE)
                    val flow = vm.umsToState
                    var current: TeamSettingsMedicalShareViewModel.UiState
                    // Compare-and-set retry loop. It copies the latest state and retries if
                    // another writer changed it in between, so no concurrent update is lost.
                    do {
                        current = flow.value
                    } while (!flow.compareAndSet(
                            current,
                            current.copy(umsFrom = emptyList(), umsFromLoading = false)
                        )
                    )
                }
                // Any previous search job is asked to cancel before the new one starts.
                // Cancellation is cooperative, so the old coroutine stops at its next suspension
                // point.
                vm.umsFromJob?.cancel(null)
                val flow = vm.umsToState
                var current: TeamSettingsMedicalShareViewModel.UiState
                // Sets loading before the job starts (the state holds no umsFrom error to clear).
                do {
                    // Loading is switched on for every page, including page 1 just after it was
                    // cleared.
                    current = flow.value
                } while (!flow.compareAndSet(
                        current,
                        current.copy(umsFromLoading = true)
                    )
                )
                // The new job is stored so the next call can cancel it; it runs in viewModelScope
                // and ends when the view model is cleared.
                vm.umsFromJob = vm.viewModelScope.launch { vm.searchUmsFromCoroutine() }
                return Unit
            }
            11 -> {
                val items = p1 as LazyListScope
                val counterRef = field as MutableState<List<Any?>>
                // The list is read once, so the count, the content-type accessor and the renderer
                // all index the same snapshot. For a list of 3, they receive indexes 0 to 2.
                val list = counterRef.value
                val count = list.size
                val contentTypeFn = PollDetailsVotesFragment.ItemAccessor(list)
                val contentFn = PollDetailsVotesFragment.VoteItemRenderer(list)
                // A null key leaves items keyed by their position.
                items.items(
                    count,
                    null,
                    contentTypeFn,
                    composableLambdaInstance(-1091073711, true, contentFn)
                        as @Composable LazyItemScope.(Int) -> Unit
                )
                return Unit
            }
            12 -> {
                val decimal = p1 as InputField
                // Value changes go to TeamFormConfigurator kind 7, bound to this same field.
                decimal.onValueChange = TeamFormConfigurator(7, decimal)
                decimal.enabledCondition = Condition(
                    arrayOf("noMatricule"), FormConfigurer(4) as (Form) -> Boolean
                )
                decimal.validationOption = ValidationOption.ON_DEMAND
                val rule = field as IbanValidationRule
                decimal.addRule(rule)
                return Unit
            }
            else -> {
                // Every kind outside 0 to 12 lands here, negative ones included. Each phone string
                // becomes one StringResource in the same order, and a contact with no phones gives
                // an empty paragraph value.
                val phones = p1 as ParagraphField
                val contact = field as AggregatedContact
                val list = contact.phones
                val transformed = list.map { StringResource(it) }
                phones.value = transformed.toImmutableList()
                return Unit
            }
        }
    }
}
