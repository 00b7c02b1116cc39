/*
 * Supplies field setup, visibility and data callbacks, each picked by the branch number and
 * applied to the captured object. Branches 2 and 4 add fields to the passed group and return Unit.
 * Branches 1 and 6 compute a value. Branch 3 and the else branch pass a picked Uri to a view
 * model's process and return its result. SecondaryActionFunction uses branch 0 as the init block
 * of the care team archive button, so that button shares the save button's enable condition.
 */
package app.ui.actions

import android.net.Uri
import app.forms2.RegisterFormBuilder
import app.braterel.FormBuilderLambda
import app.braterel.MembersFormLambda
import app.prescription.home.PrescriptionLambda
import app.text.StringResource
import app.ui.slider.SliderState
import app.ui.slider.values.SliderValue
import fr.syvator.app.R
import fr.syvator.app.domain.entities.ChanModule
import fr.syvator.app.domain.entities.prescription.PrescriptionDocument
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.sharedfiles.ShareAction
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel
import fr.syvator.app.ui.videoconferencing.creation.CreationIntent
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationFragment
import io.github.brarotro.kotoseform.Condition
import app.compose.DispatchLambda
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.SingleSelectionGroupBuilder
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.selectableField
import io.github.brarotro.kotoseform.fields.ButtonField
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import io.github.brarotro.kotoseform.fields.ParagraphField
import module.ChanModuleEnabledField
import module.ModuleStateChip
import fr.syvator.app.ui.chat.details.nameStrRes

/**
 * Field setup, conditions and data updates: [branch] selects the callback and [captured] is the object it works on.
 */
class FieldSetupFunction(
    private val branch: Int,
    private val captured: Any?
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (branch) {
        0 -> {
            (p1 as ButtonField).enabledCondition = (captured as CareTeamViewModel).buttonCondition
            Unit
        }
        // Ignores its argument: true only when the captured paragraph's value is a non-empty
        // collection, so null and an empty list both give false.
        1 -> !((captured as ParagraphField).value as Collection<*>?).isNullOrEmpty()
        2 -> {
            val builder = p1 as GroupBuilder
            val title = StringResource((captured as ChanModule).nameStrRes)
            // The chip composable closes over this same field instance, so it shows this field,
            // whose value starts as false before the field joins the group.
            val field = ChanModuleEnabledField(key = "chan-module-title")
            val content: @androidx.compose.runtime.Composable () -> Unit = { ModuleStateChip(chipField = field, label = title) }
            field.view = content
            field.value = false
            with(builder) {
                +field
            }
            Unit
        }
        // Wraps the Uri as an external attachment upload and returns whatever process returns.
        3 -> (captured as SharedFilesDetailsViewModel).process(ShareAction.UploadExternalAttachment(mediaUri = p1 as Uri))
        4 -> {
            val builder = p1 as SingleSelectionGroupBuilder<String>
            builder.tag = "account-type-group"
            // The reverse of the profile group (FormGroupLambda kind 5, DispatchLambda kind 3): the
            // account type is chosen by hand only while "profile-advanced" is on.
            builder.visibleCondition = Condition(arrayOf("profile-advanced")) { form -> !(DispatchLambda(3).invoke(form) as Boolean) }
            with(builder) {
                +label(
                    label = StringResource(R.string.invitation_invitation_step_account_type),
                    appearance = LabelFieldAppearance.title
                )
                val memberField = selectableField(
                    tag = "role-member",
                    selectableValue = "member",
                    labelForValue = StringResource(R.string.invitation_invitation_step_account_type_member)
                )
                val vm = captured as PrilaTorViewModel
                memberField.onValueChange = PrescriptionLambda(5, vm) as (String?) -> Unit
                // Setting the value to "member" preselects the member option, so the group starts
                // with a role chosen.
                memberField.value = "member"
                +memberField
                val guestField = selectableField(
                    tag = "role-guest",
                    selectableValue = "guest",
                    labelForValue = StringResource(R.string.invitation_invitation_step_account_type_guest)
                )
                // Each option gets its own change callback, all bound to the same invitation view
                // model.
                guestField.onValueChange = FormBuilderLambda(4, vm) as (String?) -> Unit
                +guestField
                // Only admins may invite other admins
                val state = vm.state
                // With no state yet, the admin option is left out, as it is for a user without the
                // admin role, so the group holds two options instead of three.
                if (state != null && state.roles.contains("admin")) {
                    val adminField = selectableField(
                        tag = "role-admin",
                        selectableValue = "admin",
                        labelForValue = StringResource(R.string.invitation_invitation_step_account_type_admin)
                    )
                    adminField.onValueChange = MembersFormLambda(4, vm) as (String?) -> Unit
                    +adminField
                }
            }
            Unit
        }
        5 -> {
            (captured as SliderState).selectedValue = p1 as SliderValue
            Unit
        }
        // Returns a copy whose series is the captured list, or null when the document is null.
        6 -> (p1 as PrescriptionDocument?)?.copy(series = captured as List<String>)
        else -> (captured as VideoConferencingCreationFragment).viewModel.process(CreationIntent.UploadExternalAttachment(p1 as Uri))
    }
}
