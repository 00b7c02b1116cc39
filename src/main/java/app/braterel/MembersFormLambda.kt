/*
 * Groups member, registration, invitation and location form callbacks behind an id, where value is
 * the captured context and p is the call's argument. These branches navigate to member details,
 * build button groups and preset field values, while branch 5 returns a Boolean and acts as a
 * ThreadKey match predicate. Any id outside 0 to 5 reaches the else branch, which builds the
 * location form's submit controls.
 */
package app.braterel

import android.os.Bundle
import androidx.navigation.navOptions
import app.ui.attachment.MultiActionDispatcher
import app.ui.form2.DualButtonField
import app.forms2.FieldActionLambda
import fr.syvator.app.R
import fr.syvator.app.domain.entities.search.request.EntityMembersFilter
import fr.syvator.app.ui.directory.membersteam.AddMembersTeamFragment
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.register.RegisterEmailPhoneFormViewModel
import fr.syvator.app.ui.team.location.TeamSettingsLocationViewModel
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.fields.ButtonField
import io.github.brarotro.kotoseform.fields.DropDownField
import io.github.brarotro.kotoseform.fields.SelectableField
import membersteam.BuilderLambda
import app.team.flows.MembersTeamDetailsFragmentArgs
import app.flow.getNavigationController
import app.text.StringResource
import threads.ThreadKey

class MembersFormLambda(val id: Int, val value: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p: Any?): Any? = when (id) {
        0 -> {
            val field = p as SelectableField<*>
            // Mirrors the conference case: the field is selected only when shares contains
            // "prescription".
            if ((value as List<String>).contains("prescription")) {
                field.select()
            }
            Unit
        }
        1 -> {
            val memberSlug = p as String
            val fragment = value as AddMembersTeamFragment

            val teamId = fragment.navArgs.team
            val entitySlug = fragment.navArgs.entity

            MembersTeamDetailsFragmentArgs(teamId, entitySlug, memberSlug)
            val navController = fragment.getNavigationController()
            // Without a navigation controller the call does nothing; otherwise team, entity and
            // memberSlug travel as Bundle strings, with nav options from BuilderLambda(0).
            if (navController != null) {
                val arguments = Bundle()
                arguments.putString("team", teamId)
                arguments.putString("entity", entitySlug)
                arguments.putString("memberSlug", memberSlug)

                navController.navigate(
                    R.id.members_team_details,
                    arguments,
                    navOptions(BuilderLambda(0))
                )
            }
            Unit
        }
        2 -> {
            val group = p as GroupBuilder
            val viewModel = value as RegisterEmailPhoneFormViewModel
            // Adds a single next button whose click handler and init block both come from lambdas
            // bound to the registration view model.
            with(group) {
                +buttonField(
                    "next",
                    StringResource(R.string.next),
                    RegisterEmailPhoneFormViewModel.ButtonAppearanceDefault,
                    MultiActionDispatcher(1, viewModel) as () -> Unit,
                    FieldActionLambda(0, viewModel) as ButtonField.() -> Unit
                )
            }
            Unit
        }
        3 -> {
            val field = p as DropDownField<Any?>
            // Preloads the dropdown with the filter's roles.
            field.value = (value as EntityMembersFilter).roles
            Unit
        }
        4 -> {
            (value as PrilaTorViewModel).refreshState()
            Unit
        }
        5 -> {
            val key = p as ThreadKey
            // Matches by inner value, the same rule as FormGroupLambda id 6.
            key.value == (value as ThreadKey).value
        }
        else -> {
            val group = p as GroupBuilder
            group.tag = "send-button-group"

            val viewModel = value as TeamSettingsLocationViewModel
            // In modal mode, ignore and submit appear side by side; otherwise a single submit
            // button is shown.
            if (viewModel.isModal) {
                val field = DualButtonField(
                    key = "dual-button-field",
                    leadingText = StringResource(R.string.team_settings_location_on_ignore_form_button_title),
                    trailingText = StringResource(R.string.team_settings_location_submit_form_button_title),
                    onLeadingClick = viewModel::ignoreLocationModal,
                    onTrailingClick = viewModel::onSubmit
                )
                // The whole pair follows the view model's visibility condition, but consent gates
                // only the trailing submit button, so the ignore button stays usable without
                // consent.
                field.visibleCondition = viewModel.visibleCondition
                field.enabledConfiguration =
                    DualButtonField.EnabledConfiguration(
                        trailingButtonCondition = viewModel.consentCondition
                    )
                with(group) { +field }
            } else {
                // The single submit button is enabled by the same consent condition.
                with(group) {
                    +buttonField(
                        "submit-button",
                        StringResource(R.string.team_settings_location_submit_form_button_title),
                        onClick = viewModel::onSubmit,
                        init = { enabledCondition = viewModel.consentCondition }
                    )
                }
            }
            Unit
        }
    }
}
