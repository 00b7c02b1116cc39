/*
 * Keeps the notification settings form in step with the team's general notification record. Each
 * non-null emission is stored on the view model and turned into a snooze label. Its values are
 * then written into form fields by tag, and the events group is rebuilt in a form transaction.
 * collectLatest drops the work for a record when a newer one arrives, and invoke suspends for as
 * long as the observed flow runs.
 */
package app.snooze2

import accountdevice.InstantFormatter
import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Notification
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.formTransaction
import io.github.brarotro.kotoseform.setVisibleCondition
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

/**
 * Observes general notification state (snooze, mentions-only, etc.) and applies form updates
 * when the underlying data changes.
 */
class NotificationCollector(
    private val viewModel: NotificationSettingsViewModel,
) {
    suspend operator fun invoke() {
        viewModel.trackRepository.notificationDataSource.generalNotifications
            .observe(viewModel.teamKey.slug)
            .filterNotNull()
            .collectLatest { notification: Notification ->
                viewModel.notification = notification

                // Day indices: 0 is Sunday, 1 to 6 are Monday to Saturday.
                val snoozeDayBy: (Int) -> Boolean = { day -> day in notification.snoozeDays }
                // The first matching case wins: an explicit snooze, then a night snooze on all
                // seven days, then a current night or timed snooze shown as relative time. If the
                // next end time is null, the let chain yields null and no label is built.
                val snoozedLabel =
                    when {
                        notification.isSnoozed -> StringResource(R.string.team_settings_notification_snoozed_label)
                        notification.isSnoozedAtNight && notification.snoozeDays.size == 7 ->
                            StringResource(R.string.team_settings_notification_snoozed_at_night_every_day_label)
                        (notification.isSnoozedAtNight || notification.snoozedUntil != null) && notification.isCurrentlySnoozed == true ->
                            notification.zonedNextDateSnoozeUntil
                                ?.toInstant()
                                ?.let(InstantFormatter::formatRelativeTime)
                                ?.let {
                                    StringResource(
                                        R.string.team_settings_notification_snoozed_until_label,
                                        persistentListOf(it),
                                    )
                                }
                        else -> null
                    }
                // The field is visible only when a label exists; otherwise listOfNotNull below
                // gives it an empty list.
                viewModel.form.getFieldByTag("snoozeUntil")?.setVisibleCondition(Condition(snoozedLabel != null))

                // Keys must match the form's field tags; for example, a snoozeDays set of {1, 5}
                // ticks only Monday and Friday.
                viewModel.form.setValues(
                    mapOf(
                        "snoozeUntil" to listOfNotNull(snoozedLabel),
                        "isSnoozedAtNight" to notification.isSnoozedAtNight,
                        "snoozeDayMonday" to snoozeDayBy(1),
                        "snoozeDayTuesday" to snoozeDayBy(2),
                        "snoozeDayWednesday" to snoozeDayBy(3),
                        "snoozeDayThursday" to snoozeDayBy(4),
                        "snoozeDayFriday" to snoozeDayBy(5),
                        "snoozeDaySaturday" to snoozeDayBy(6),
                        "snoozeDaySunday" to snoozeDayBy(0),
                        "isMentionsOnly" to notification.isMentionsOnly,
                        "forceMentionsWhileSnoozed" to notification.forceMentionsWhileSnoozed,
                    ),
                )

                // This is skipped when the form has no eventsGroup; otherwise
                // SnoozedExceptionsTransaction is called with the transaction scope for this
                // notification.
                viewModel.form.getGroupByTag("eventsGroup")?.let { groupField ->
                    viewModel.form.formTransaction {
                        SnoozedExceptionsTransaction(groupField, notification, viewModel)(this)
                    }
                }
            }
    }
}
