/*
 * Bundles unrelated callbacks behind one function type: the integer kind picks a branch, the
 * untyped context is cast to the object that branch needs, and the argument is cast to what the
 * caller passes in (a form field, a builder, a text layout result). Predicate branches return a
 * Boolean, and the rest return Unit. The last branch assembles the whole video conferencing
 * creation form by adding groups to a FormBuilder in a fixed order and wiring field-key conditions
 * into them. A wrong kind and context pairing fails with ClassCastException only when invoked, not
 * at construction.
 */
package app.forms2

import app.chan.form.VcPlannedLambda
import app.compose.FormFieldCallback
import module.ChanFormFieldLambda as FormFieldGroupLambda
import layout.FormSectionLambda
import app.compose.ViewStateLambda
import app.forms2.ConditionGroupLambda
import app.prescription.filter.PrescriptionHomeFiltersViewModel
import app.snooze2.SnoozeViewModel
import app.snooze2.WideButtonAppearance
import app.snooze2.onAddButtonClicked
import app.ui.auth.FormLambda as AuthFormLambda
import app.team.directory.DeepLinkHandler
import app.ui.form.FormLambda2
import app.ui.search.FormBuilders
import app.ui.search.FormFieldsLambda
import app.update.DateConverter
import blocks.BlockGroupLambda
import choices.SingleSelectionLambda
import app.ui.callbacks.FormFieldLambda
import app.ui.callbacks.MultiFormLambda
import fr.syvator.app.R
import fr.syvator.app.ui.contact.ContactAddViewModel
import fr.syvator.app.ui.register.RegisterFormViewModel
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel
import helpers.Ticker
import helpers.TickerRegistry
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.RequiredSingleSelectionGroupRule
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.dsl.multipleSelectionGroup
import io.github.brarotro.kotoseform.dsl.singleSelectionGroup
import io.github.brarotro.kotoseform.fields.ButtonField
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.LocalDateField
import layout.StaticGroupLambda
import app.prescription3.DispatchFunction1
import app.core.CallbackHandler
import wh.EndAfterDslLambda
import wh.RecurrenceEndDslLambda
import sections.EndRecurrencePredicate
import strings.BoolReprHelper

/**
 * Several form lambdas in one class; [kind] selects which one runs on [context].
 */
class FormBuilderLambda(val kind: Int, val context: Any?) : (Any?) -> Any? {

    /**
     * Any kind outside 0 to 7 falls through to the form-building branch, so an unexpected kind is
     * treated as a FormBuilder call.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            // Returns true while registration is not loading, e.g. loading=false gives true.
            0 -> !(context as RegisterFormViewModel).uiState.value.loading
            1 -> {
                val field = arg as InputField
                // Pre-fills the input with the context string, then marks the field required.
                field.value = context as String
                field.addRule(RequiredFieldRule())
                Unit
            }
            2 -> {
                val content = arg as LocalDateField
                val interval = (context as PrescriptionHomeFiltersViewModel).filters.lastUpdate
                // Null when either the last-update filter or its end bound is missing, and the
                // null is assigned, so the date field is cleared rather than keeping an older
                // value.
                content.value = interval?.to?.let { DateConverter.toLocalDate(it) }
                Unit
            }
            // Forwards one tick to the listener; the secondary constructor creates exactly this
            // kind.
            3 -> {
                (context as Ticker.Listener).onTick()
                Unit
            }
            4 -> {
                // Stores the latest text layout in the shared Compose state so readers of that
                // state see each new layout; the unchecked cast does not verify the state's type
                // argument.
                val value = arg as androidx.compose.ui.text.TextLayoutResult
                @Suppress("UNCHECKED_CAST")
                (context as androidx.compose.runtime.MutableState<androidx.compose.ui.text.TextLayoutResult>).value = value
                Unit
            }
            5 -> {
                val builder = arg as GroupBuilder
                // Adds a wide Add button to the group; a click calls onAddButtonClicked on the
                // snooze view model.
                builder.unaryPlus(
                    builder.buttonField(
                        title = BoolReprHelper.title(builder, "\$this\$group", R.string.add),
                        appearance = WideButtonAppearance.instance,
                        onClick = (context as SnoozeViewModel)::onAddButtonClicked,
                    )
                )
                Unit
            }
            // True until the deep link handler reports it is ready.
            6 -> !(context as DeepLinkHandler).isReady
            7 -> {
                val field = arg as ButtonField
                // Enabled state is decided by FormLambda(7) with the contact view model: enabled
                // while no invitation search is loading.
                field.enabledCondition = Condition(predicate = app.ui.auth.FormLambda(7, context as ContactAddViewModel))
                Unit
            }
            else -> {
                val builder = arg as FormBuilder
                // Each condition watches the listed field keys; condition2 is shared by two
                // groups, and condition3 and condition4 both watch end-recurrence with different
                // predicates.
                val condition = Condition(arrayOf("is-vc-planned"), VcPlannedLambda(2))
                // The predicate result is cast to Boolean, so a non-Boolean result throws when the
                // condition is evaluated.
                val condition2 = Condition(arrayOf("recurrence-type")) { ViewStateLambda(5).invoke(it) as Boolean }
                val condition3 = Condition(arrayOf("end-recurrence"), EndRecurrencePredicate(5))
                val condition4 = Condition(arrayOf("end-recurrence")) { DispatchFunction1(4).invoke(it) as Boolean }
                val videoConferencingCreationViewModel = context as VideoConferencingCreationViewModel
                // Groups are added in the listed order, each built by a separate helper lambda run
                // with the group builder as its argument; most of them receive the same view
                // model.
                builder.unaryPlus(builder.group { FormFieldLambda(7, videoConferencingCreationViewModel).invoke(this) })
                builder.unaryPlus(builder.singleSelectionGroup(SingleSelectionLambda(3)))
                builder.unaryPlus(builder.group { FormLambda2(5, condition, videoConferencingCreationViewModel).invoke(this) })
                builder.unaryPlus(builder.group { FormFieldCallback(6, videoConferencingCreationViewModel).invoke(this) })
                builder.unaryPlus(builder.group { CallbackHandler(2, condition2, videoConferencingCreationViewModel).invoke(this) })
                // The rule takes the group instance, so the group is created first, gets its rule,
                // and only then is added to the form.
                val multipleSelectionGroup = builder.multipleSelectionGroup<Any?> { app.compose.FormBuilderLambda(8, videoConferencingCreationViewModel).invoke(this) }
                multipleSelectionGroup.addRule(RequiredSingleSelectionGroupRule(multipleSelectionGroup))
                builder.unaryPlus(multipleSelectionGroup)
                builder.unaryPlus(builder.singleSelectionGroup<VideoConferencingCreationViewModel.RecurrenceEndType> { RecurrenceEndDslLambda(1, condition2, videoConferencingCreationViewModel).invoke(this) })
                builder.unaryPlus(builder.group { ConditionGroupLambda(6, condition3).invoke(this) })
                builder.unaryPlus(builder.group { EndAfterDslLambda(2, condition4, videoConferencingCreationViewModel).invoke(this) })
                builder.unaryPlus(builder.group { StaticGroupLambda(7).invoke(this) })
                builder.unaryPlus(builder.group { FormBuilders(4).invoke(this) })
                builder.unaryPlus(builder.group { app.ui.callbacks2.FormBuilderLambda(6, videoConferencingCreationViewModel).invoke(this) })
                builder.unaryPlus(builder.group { StaticGroupLambda(5).invoke(this) })
                builder.unaryPlus(builder.group { FormFieldGroupLambda(5).invoke(this) })
                builder.unaryPlus(builder.group { BlockGroupLambda(6).invoke(this) })
                builder.unaryPlus(builder.group { FormFieldsLambda(6, videoConferencingCreationViewModel).invoke(this) })
                builder.unaryPlus(builder.group { FormSectionLambda(6).invoke(this) })
                builder.unaryPlus(builder.group { MultiFormLambda(7, videoConferencingCreationViewModel).invoke(this) })
                Unit
            }
        }
    }

    /**
     * Builds kind 3 with the listener as context; the entry is neither stored nor used.
     */
    constructor(listener: Ticker.Listener, entry: TickerRegistry.Entry) : this(3, listener)
}
