package fr.syvator.app.domain.entities

import fr.syvator.app.annotation.IsoOffsetInstant
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * A team's notification settings: snooze (now, at night on snoozeDays between the start and end
 * times, or until a date), mentions only, and the snoozed exceptions. Days: 0 is Sunday.
 */
data class Notification(
    val isSnoozed: Boolean = false,
    @IsoOffsetInstant val snoozedUntil: Instant? = null,
    val isSnoozedAtNight: Boolean = false,
    val snoozeDays: List<Int> = emptyList(),
    val snoozeStartHours: List<Int> = emptyList(),
    val snoozeStartMinutes: List<Int> = emptyList(),
    val snoozeEndHours: List<Int> = emptyList(),
    val snoozeEndMinutes: List<Int> = emptyList(),
    val isCurrentlySnoozed: Boolean? = null,
    @IsoOffsetInstant val nextDateSnoozeUntil: Instant? = null,
    val isMentionsOnly: Boolean = false,
    val forceMentionsWhileSnoozed: Boolean = false,
    val snoozedException: List<SnoozedException> = emptyList(),
    val snoozeMessage: String? = null,
) {
    val zonedSnoozedUntil: ZonedDateTime?
        get() = snoozedUntil?.atZone(ZoneId.systemDefault())

    val zonedNextDateSnoozeUntil: ZonedDateTime?
        get() = nextDateSnoozeUntil?.atZone(ZoneId.systemDefault())
}
