package app.ui.search

import app.snooze.SnoozeViewModel
import app.snooze2.WideButtonAppearance
import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.UmsTo
import fr.syvator.app.ui.team.TeamSettingsHome
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.groups.SelectionGroup

/**
 * Callbacks of the team screens and forms; [kind] selects the behaviour and [target] is cast for
 * that kind: 4 takes the snooze view model, 5 the team profile (TeamSettingsContent's tap on a row
 * of the medical shares given, umsContent's onUmsToClick), 7 the input field itself.
 */
class TeamFormConfigurator(
    private val kind: Int,
    private val target: Any?,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            // The snooze form's group under the snoozed teams' selection: one full-width button that
            // ends the snooze of the teams picked in "snoozed-team-group". Like the planning teams'
            // button group, it shows while that selection has teams and is enabled once one is picked.
            4 -> {
                val groupBuilder = p1 as GroupBuilder
                groupBuilder.tag = "snoozed-team-button-group"
                groupBuilder.visibleCondition = Condition(arrayOf("snoozed-team-group")) { form: Form ->
                    !snoozedTeams(form)?.fields.isNullOrEmpty()
                }
                groupBuilder.enabledCondition = Condition(arrayOf("snoozed-team-group")) { form: Form ->
                    !snoozedTeams(form)?.selectedValues.isNullOrEmpty()
                }
                groupBuilder.unaryPlus(
                    groupBuilder.buttonField(
                        title = StringResource(R.string.snooze_team_disable_button),
                        appearance = WideButtonAppearance.instance,
                        onClick = (target as SnoozeViewModel)::disableSnooze
                    )
                )
            }

            // A share given to a user: the medical-share form for that user, with the share's types.
            5 -> {
                val share = p1 as UmsTo
                (target as TeamSettingsHome).navigateToUmsForm(share.withUser, share.types.map { it.slug })
            }

            // Matricule input: spaces typed between the digit groups are dropped, so the value holds
            // the digits that IbanValidationRule reads (number, then two-digit key).
            else -> {
                val field = target as InputField
                val typed = p1 as String?
                val compact = typed?.filterNot(Char::isWhitespace)
                if (compact != typed) field.value = compact
            }
        }
    }

    private fun snoozedTeams(form: Form): SelectionGroup.Multiple<*>? =
        form.getGroupByTag("snoozed-team-group") as? SelectionGroup.Multiple<*>
}
