/*
 * Maps an integer kind to one of several single-argument form helpers that hold no captured state.
 * The helpers add an organization error field to a group, produce a 350 ms fade-in transition,
 * cast a chat message with no further effect, return a member's slug, test whether the
 * "actionPlanning" selection equals "start", and make an input required with ALWAYS validation.
 * The else branch covers every kind other than 0 to 4.
 */
package app.ui.form

import androidx.compose.animation.core.tween
import app.ui.form2.OrganizationErrorField
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsViewModel
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.ValidationOption
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.groups.SelectionGroup

/** Lambda dispatcher without captured values; [kind] selects the behaviour. */
class GroupLambda(
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val builder = arg as GroupBuilder
                builder.unaryPlus(OrganizationErrorField("error", true))
                Unit
            }
            // The returned enter transition fades in over 350 milliseconds.
            1 -> androidx.compose.animation.fadeIn(tween(350))
            2 -> {
                arg as ChatMessage
                Unit
            }
            3 -> {
                val memberItem = arg as ChanMembersSettingsViewModel.UiState.Item
                // Returns the slug of the member's base item.
                memberItem.baseItem.slug
            }
            4 -> {
                val form = arg as Form
                val single = form.getGroupByTag("actionPlanning") as? SelectionGroup.Single<*>
                // A missing group, a group that is not a single selection, or no selected value
                // each give null here, so the check below yields false.
                val selected = if (single != null) single.selectedValue as String? else null
                selected == "start"
            }
            else -> {
                val element = arg as InputField
                // Validation is switched to ALWAYS before the required rule is attached.
                element.validationOption = ValidationOption.ALWAYS
                element.addRule(RequiredFieldRule())
                Unit
            }
        }
    }
}
