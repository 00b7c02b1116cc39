package app.prescription.documents

import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.MultipleSelectionGroupBuilder
import io.github.brarotro.kotoseform.dsl.title

/**
 * Two groups of the snooze form (ScreenLambda kind 5), selected by [kind]: 0 configures the
 * multiple selection of the snoozed teams ("snoozed-team-group", one checkbox a team, added by
 * TeamsNotificationWatcher), 3 the title group above the team lists, shown once either team group
 * holds a field.
 */
class SnoozeFormGroups(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val builder = p1 as MultipleSelectionGroupBuilder<*>
                builder.tag = "snoozed-team-group"
            }

            else -> {
                val builder = p1 as GroupBuilder
                builder.tag = "snoozed-team-title-group"
                builder.visibleCondition = Condition(
                    arrayOf("snoozed-team-group", "snoozed-planning-team-group")
                ) { form ->
                    listOf("snoozed-team-group", "snoozed-planning-team-group").any { tag ->
                        form.getGroupByTag(tag)?.fields?.isNotEmpty() == true
                    }
                }
                builder.unaryPlus(builder.title(StringResource(R.string.snooze_team_list_title)))
            }
        }
        return Unit
    }
}
