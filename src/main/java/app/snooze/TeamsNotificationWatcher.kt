/*
 * Keeps the snooze form in step with the account's teams. It combines the account, the
 * excluded-team map and the per-slug notifications into a list of teams, each paired with its
 * notification, and pushes each list into the view model's form. The updater stores that list on
 * the view model, then rebuilds the snoozed checkbox group, the planned-snooze radio group and the
 * all-teams switch, in that order. Each of these form parts is found by its tag.
 */
package app.snooze

import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Account
import fr.syvator.app.domain.entities.Notification
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.fields.SwitchField
import io.github.brarotro.kotoseform.formTransaction
import io.github.brarotro.kotoseform.groups.SelectionGroup
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class TeamsNotificationWatcher(private val viewModel: SnoozeViewModel) {

    /**
     * combine emits only after each of the three flows has emitted once, and then again whenever
     * any of them changes; each result is mapped and applied to the form.
     */
    suspend fun watch() {
        combine(
            viewModel.accountRepository.getAccount(),
            viewModel.teamNotificationRepository.getExcludedNotification(),
            viewModel.trackRepository.getNotifications()
        ) { account, excludedTeams, notificationsBySlug ->
            TeamSnoozeMapper.map(account, excludedTeams, notificationsBySlug)
        }.collectLatest { teams ->
            SnoozeFormUpdater(viewModel).update(teams)
        }
    }

    private object TeamSnoozeMapper {
        fun map(
            account: Account?,
            excludedTeams: Map<TeamSlug, NotificationSettings?>,
            notificationsBySlug: Map<TeamSlug, Notification?>
        ): List<SnoozeViewModel.AggregatedTeam2> {
            // A null account or a null team list yields an empty list. A team is dropped when its
            // slug is a key in excludedTeams, even if the mapped value is null.
            val teams = account?.teams?.filterNot { excludedTeams.containsKey(it.slug) }.orEmpty()

            // Teams keep their account order. A slug with no entry in notificationsBySlug gets a
            // null notification.
            return teams.map { team ->
                SnoozeViewModel.AggregatedTeam2(team = team, notification = notificationsBySlug[team.slug])
            }
        }
    }

    private class SnoozeFormUpdater(private val viewModel: SnoozeViewModel) {
        fun update(snoozedTeams: List<SnoozeViewModel.AggregatedTeam2>) {
            // Stored first because the planning and switch steps read the list back from the view
            // model, not from the parameter.
            viewModel.aggregatedTeams = snoozedTeams

            updateSnoozed(snoozedTeams)
            updatePlanningSnoozed(viewModel.aggregatedTeams)
            updateSwitch(viewModel.aggregatedTeams)
        }

        private fun updateSwitch(teams: List<SnoozeViewModel.AggregatedTeam2>) {
            val notSnoozedTeams = teams
            // The switch covers every mapped team, whatever its snooze state. Nothing happens if
            // the tag is missing or is not a SwitchField.
            val snoozeTeamsSwitch = viewModel.form.getFieldByTag("all-teams")
            if (snoozeTeamsSwitch is SwitchField) {
                snoozeTeamsSwitch.apply {
                    // The condition captures this list, so the switch is hidden while no team
                    // remains.
                    visibleCondition = Condition {
                        notSnoozedTeams.isNotEmpty()
                    }
                }

                // With no teams the previous label is left unchanged. For teams named A and B, the
                // argument is "A, B".
                if (notSnoozedTeams.isNotEmpty()) {
                    snoozeTeamsSwitch.label = StringResource(
                        R.string.snooze_all_team_switch_label,
                        persistentListOf(notSnoozedTeams.joinToString { it.team.displayName.sanitizeHtmlEntities() })
                    )
                }
            }
        }

        private fun updatePlanningSnoozed(snoozedTeams: List<SnoozeViewModel.AggregatedTeam2>) {
            // Keeps teams that are currently snoozed but have isSnoozed false and no snoozedUntil.
            // A null notification fails the first test, which lets the later checks skip the null
            // check.
            val notSnoozedTeams = snoozedTeams
                .filter {
                    it.notification?.isCurrentlySnoozed == true
                            &&
                            it.notification.isSnoozed == false &&
                            it.notification.snoozedUntil == null
                }

            (viewModel.form.getGroupByTag(
                "snoozed-planning-team-group"
            ) as? SelectionGroup.Single<TeamSlug>)?.let {
                // One transaction removes the "no_snooze_planned" placeholder and adds one radio
                // per kept team. The group lookup is a safe cast, so a missing group, or one of
                // another type, skips both the transaction and the refresh.
                viewModel.form.formTransaction {
                    val buttonGroup = "snoozed-planning-team-group"

                    deleteField(
                        fieldTag = "no_snooze_planned"
                    )

                    // Each tag embeds the team's slug. Each radio carries the team with a null
                    // schedule and an empty handler.
                    notSnoozedTeams.forEach { team: SnoozeViewModel.AggregatedTeam2 ->
                        viewModel.form.addFieldToGroup<RadioField, SelectionGroup.Single<TeamSlug>>(
                            groupTag = buttonGroup,
                            field = RadioField(
                                tag = "planning_teams_group_item_${team.team.slug}",
                                title = StringResource(team.team.displayName.sanitizeHtmlEntities()),
                                data = TeamViewData(
                                    team = team.team,
                                    schedule = null
                                )
                            ) {
                            }
                        )
                    }
                }

                viewModel.refreshPlanningGroups()
            }

        }

        private fun updateSnoozed(snoozedTeams: List<SnoozeViewModel.AggregatedTeam2>) {
            // Keeps teams snoozed outright or with a snoozedUntil. No team can pass both this
            // filter and the planning filter.
            val notSnoozedTeams = snoozedTeams
                .filter { it.notification?.isSnoozed == true || it.notification?.snoozedUntil != null }

            (viewModel.form.getGroupByTag(
                "snoozed-team-group"
            ) as? SelectionGroup.Multiple<TeamSlug>)?.let {
                // Same pattern as the planning group: remove the "no_snooze" placeholder, then add
                // one unselected checkbox per kept team, tagged by slug.
                viewModel.form.formTransaction {
                    val buttonGroup = "snoozed-team-group"

                    deleteField(
                        fieldTag = "no_snooze"
                    )

                    notSnoozedTeams.forEach { team: SnoozeViewModel.AggregatedTeam2 ->
                        viewModel.form.addFieldToGroup<CheckboxField, SelectionGroup.Multiple<TeamSlug>>(
                            groupTag = buttonGroup,
                            field = CheckboxField(
                                tag = "teams_group_item_${team.team.slug}",
                                title = StringResource(team.team.displayName.sanitizeHtmlEntities()),
                                subtitle = team.instantRemainingSnooze()?.let {
                                    // A subtitle is built only when instantRemainingSnooze returns
                                    // a value. Its arguments are the days plural, with the day
                                    // count as quantity, followed by the hours and minutes as
                                    // plain text.
                                    StringResource(
                                        formatArgs = persistentListOf(
                                            StringResource(
                                                pluralRes = R.plurals.ok_chimio_summary_days_label,
                                                quantity = it.days.toInt()
                                            ),
                                            it.hours.toString(),
                                            it.minutes.toString()
                                        )
                                    )
                                },
                                data = TeamViewData(
                                    team = team.team,
                                    schedule = null
                                ),
                                isSelected = false
                            ) {

                            }

                        )
                    }
                }

                // Runs only when the checkbox group was found, after the transaction block
                // returns.
                viewModel.refreshTeamGroups()
            }

        }
    }

}
