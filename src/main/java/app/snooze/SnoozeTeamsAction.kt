/*
 * Replaces the team entries of a multiple-selection group inside a form transaction. Each call
 * removes the group's current fields, then adds one field per team. Each field is labelled with
 * the team name, plus the relative snooze end time when there is one. Each new field renders
 * through SwitchFieldView and reports value changes to the view model.
 */
package app.snooze

import app.snooze.SnoozeViewModel.AggregatedTeam2
import app.text.StringResource
import accountdevice.InstantFormatter
import fr.syvator.app.R
import io.github.brarotro.kotoseform.Transaction
import io.github.brarotro.kotoseform.fields.selectable.MultipleSelectionField
import io.github.brarotro.kotoseform.groups.SelectionGroup
import kotlinx.collections.immutable.persistentListOf

internal class SnoozeTeamsAction(
    val node : SelectionGroup.Multiple<TeamSlug>,
    val viewModel : SnoozeViewModel,
    val newList : List<AggregatedTeam2>
) : ((Transaction) -> Unit)
{
    override fun invoke(txn: Transaction)
    {
        // Removal comes first, so an empty list leaves the group with no fields rather than
        // keeping the old ones.
        txn.remove(
            node.fields,
            node
        )

        if (newList.isEmpty()) return;

        txn.add(
            newList.map {
                val snoozedUntil = it.notification?.zonedSnoozedUntil
                // A null notification and a null end time both pick the unlimited resource, which
                // takes only the team name.
                val label: StringResource = if (snoozedUntil != null) {
                    StringResource(
                        R.string.snooze_team_until,
                        persistentListOf(
                            it.team.name,
                            snoozedUntil.toInstant()
                                .let(InstantFormatter::formatRelativeTime)
                        )
                    )
                }
                else {
                    StringResource(
                        R.string.snooze_team_until_unlimited,
                        persistentListOf(
                            it.team.name
                        )
                    )
                }

                // The tag and the selectable value are both the team slug, so a field can be
                // looked up by the slug it represents.
                val field = MultipleSelectionField(
                    tag = it.team.slug,
                    selectableValue = it.team.slug,
                    labelForValue = label
                )
                field.view = { SwitchFieldView.ShowSwitchField(field) }
                field.onValueChange = viewModel::onTeamSelectedToggle
                field
            },
            node
        )
    }
}
