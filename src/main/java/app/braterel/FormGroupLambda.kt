/*
 * Dispatches on id to build form groups and small callbacks: the shares selection, the
 * shared-files next button and the invitation profile choices, plus value setters, predicates and
 * a focus clear. The casts are unchecked, so each id relies on its callers passing the matching
 * value and argument types. The secondary constructor wraps a plain function as id 7, which falls
 * to the else branch and simply calls that function, ignoring p.
 */
package app.braterel

import app.compose2.ActionInvoker
import androidx.compose.ui.focus.FocusManager
import app.compose.DispatchLambda
import app.ui.form2.TextInputField
import app.invitations.SingleSelectionFieldContent
import app.prescription.documents.SearchFilterLambda
import app.forms2.FormFieldConfigurer
import fr.syvator.app.R
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.sharedfiles.SharedFilesCreationFormViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.MultipleSelectionGroupBuilder
import io.github.brarotro.kotoseform.dsl.SingleSelectionGroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.selectableField
import io.github.brarotro.kotoseform.fields.SelectableField
import io.github.brarotro.kotoseform.fields.selectable.SingleSelectionField
import io.github.brarotro.kotoseform.Form
import app.text.StringResource
import kotlinx.collections.immutable.persistentListOf
import threads.ThreadKey

@Suppress("UNCHECKED_CAST")
class FormGroupLambda(val id: Int, val value: Any?) : (Any?) -> Any? {

    constructor(function: () -> Any?) : this(7, function)

    override operator fun invoke(p: Any?): Any? = when (id) {
        0 -> {
            // shares goes to each field's init. For conference and prescription, that init
            // selects the field when its value is in the list.
            val group = p as MultipleSelectionGroupBuilder<String>
            // Each init is another class's lambda cast to an extension function type, so when it
            // is invoked the field arrives as its p.
            val shares = value as List<String>
            group.tag = "brateRel"
            with(group) {
                +selectableField(
                    tag = "conference",
                    selectableValue = "conference",
                    labelForValue = StringResource("Visioconférences", persistentListOf()),
                    init = FormBuilderLambda(0, shares) as SelectableField<String>.() -> Unit
                )
                +selectableField(
                    tag = "prescription",
                    selectableValue = "prescription",
                    labelForValue = StringResource("Prescriptions", persistentListOf()),
                    init = MembersFormLambda(0, shares) as SelectableField<String>.() -> Unit
                )
                +selectableField(
                    tag = "patient",
                    selectableValue = "patient",
                    labelForValue = StringResource("Patients", persistentListOf()),
                    init = SearchFilterLambda(1, shares) as SelectableField<String>.() -> Unit
                )
                +selectableField(
                    tag = "sharedFiles",
                    selectableValue = "sharedFiles",
                    labelForValue = StringResource("Partages externes", persistentListOf()),
                    init = ActionInvoker(2, shares) as SelectableField<String>.() -> Unit
                )
            }
            Unit
        }
        // Writes the incoming nullable string into the captured text field.
        1 -> {
            (value as TextInputField).value = p as String?
            Unit
        }
        2 -> {
            // Ignores p and returns the captured flag, which gives a constant answer.
            value as Boolean
        }
        // Passes false, which requests a non-forced clear, and returns the call's Unit result.
        3 -> (value as FocusManager).clearFocus(false)
        4 -> {
            val group = p as GroupBuilder
            val viewModel = value as SharedFilesCreationFormViewModel
            with(group) {
                +buttonField(
                    "next-button",
                    StringResource(R.string.next),
                    onClick = viewModel::nextStep
                )
            }
            Unit
        }
        5 -> {
            val singles = p as SingleSelectionGroupBuilder<String>
            singles.tag = "account-profile-group"
            // Visibility is tied to the "profile-advanced" field through the DispatchLambda(3)
            // predicate.
            singles.visibleCondition = Condition(arrayOf("profile-advanced"), DispatchLambda(3) as (Form) -> Boolean)

            val viewModel = value as PrilaTorViewModel
            // Builds one field per invitation profile; when the state or its profile list is null,
            // no fields are added and the group stays empty.
            viewModel.state?.invitationProfiles
                ?.mapIndexed { index, profile ->
                    val field = SingleSelectionField(
                        "profile-${profile.slug}",
                        profile.slug,
                        StringResource("${profile.label}\n${profile.description}")
                    )
                    field.onValueChange = MembersFormLambda(4, viewModel) as (String?) -> Unit
                    // Preselects the first profile, so a list of three starts with index 0 chosen.
                    if (index == 0) {
                        field.value = profile.slug
                    }
                    field.view = SingleSelectionFieldContent(field)
                    field.onValueChange = FormFieldConfigurer(3, viewModel) as (String?) -> Unit
                    field
                }?.let { fields ->
                    with(singles) { +fields }
                }
            Unit
        }
        6 -> {
            val request = p as ThreadKey
            // Compares the keys' inner values rather than the objects, so two distinct instances
            // with equal values match.
            request.value == (value as ThreadKey).value
        }
        else -> (value as () -> Any?)()
    }
}
