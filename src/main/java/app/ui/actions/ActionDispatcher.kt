/*
 * Runs one of several UI callbacks, picked by the branch number given at construction, on the
 * captured object and the single argument, each cast to the type that branch expects.
 * Form-building branches add groups to the passed builder and return Unit. Branch 1 returns a
 * Boolean enable check. The other branches set a field value, place a layout element or navigate.
 * Pairing a branch with a captured object or argument of another type throws ClassCastException at
 * the cast.
 */
package app.ui.actions

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.invitations.InvitationBottomSheetViewModel
import app.navigation2.Destination
import app.ui.form.FormHelpers
import app.ui.form2.ResultValue
import app.ui.sharedfiles.SharedFilesInvitationViewModel
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Entity
import fr.syvator.app.ui.contact.ContactAddFragment
import fr.syvator.app.ui.form.setTagAndLabel
import fr.syvator.app.ui.register.RegisterEmailPhoneFormViewModel
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.fields.SelectableField
import io.github.brarotro.kotoseform.fields.SwitchField
import patient.survey.SurveyFormFunctions
import timber.log.Timber

/**
 * Form, navigation and layout callbacks: [branch] selects the callback and [captured] is the object it works on.
 */
class ActionDispatcher(
    private val branch: Int,
    private val captured: Any?
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (branch) {
        0 -> {
            val vm = captured as CareTeamViewModel
            // The care team form gets FormGroupAction branch 0 (heading, name input, save button)
            // and then SecondaryActionFunction branch 0 (archive section), both bound to the same
            // view model, so the sections appear in that order.
            with(p1 as FormBuilder) {
                +group(FormGroupAction(0, vm) as GroupBuilder.() -> Unit)
                +group(SecondaryActionFunction(0, vm) as GroupBuilder.() -> Unit)
            }
            Unit
        }
        1 -> {
            // Returns a Boolean rather than Unit: with email items "" and "a@b" and loading false,
            // any finds the second item and the result is true; with loading true it is false.
            val form = p1 as Form
            val vm = captured as RegisterEmailPhoneFormViewModel
            // Enabled once a non-blank email is entered and nothing is loading
            with(vm) { form.toEmailItems() }.let { emails ->
                emails.isNotEmpty() && emails.any { it.email.isNotBlank() } && !vm.state.value.loading
            }
        }
        2 -> {
            (p1 as SelectableField<String>).value = (captured as Entity).slug
            Unit
        }
        3 -> {
            val builder = p1 as GroupBuilder
            with(builder) {
                +buttonField(
                    title = setTagAndLabel(builder, "\$this\$group", "button-group", R.string.add),
                    appearance = SharedFilesInvitationViewModel.ButtonAppearanceProvider,
                    onClick = (captured as SharedFilesInvitationViewModel)::addInvitation
                )
            }
            Unit
        }
        4 -> {
            val field = p1 as SwitchField
            // The model must be an EntityValue; when its roles are null, the safe call sets the
            // switch value to null rather than false.
            val roles = ((captured as InvitationBottomSheetViewModel).payload.model as ResultValue.EntityValue).value.roles
            field.value = roles?.contains("assistant")
            Unit
        }
        5 -> {
            // Places the captured Placeable at offset (0, 0) with z-index 0 in the parent's
            // placement scope.
            with(p1 as androidx.compose.ui.layout.Placeable.PlacementScope) { (captured as androidx.compose.ui.layout.Placeable).place(0, 0, 0.0f) }
            Unit
        }
        6 -> {
            // Back press: return to the contact home screen, or open it when it is not in the back stack
            val context = captured as ContactAddFragment
            val navController = context.findNavController()
            // getBackStackEntry throws when the destination is not on the back stack; the
            // exception is logged and handled as a missing home entry.
            val home = try {
                navController.getBackStackEntry(R.id.contact_home_fragment)
            } catch (e: Exception) {
                Timber.w(e)
                null
            }
            if (home == null) {
                val viewModel = context.viewModel
                viewModel.router.navigateTo(Destination.ContactHome(viewModel.teamSlug))
            } else {
                val team = context.args.team
                val bundle = Bundle()
                bundle.putString("team", team)
                navController.navigate(R.id.action_contact_add_fragment_to_contact_home_fragment, bundle, null)
            }
            Unit
        }
        else -> {
            // FormGroupAction has no branch 6, so this falls through to its else branch, which
            // builds the survey dropdown, switch, paragraph and create button around the captured
            // submit function.
            with(p1 as FormBuilder) {
                +group(FormGroupAction(6, captured as SurveyFormFunctions.SubmitFunction) as GroupBuilder.() -> Unit)
            }
            Unit
        }
    }
}
