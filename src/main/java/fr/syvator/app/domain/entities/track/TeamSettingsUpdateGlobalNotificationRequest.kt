/*
 * Request body carrying team-level snooze schedule and mention settings, each optional and null by
 * default.
 */
package fr.syvator.app.domain.entities.track

import fr.syvator.app.annotation.SnoozeHours
import fr.syvator.app.domain.entities.SnoozedException

data class TeamSettingsUpdateGlobalNotificationRequest (
    val isSnoozedAtNight: Boolean? = null,
    val snoozedException: List<SnoozedException>? = null,
    val snoozeDays: List<Int>? = null,
    @SnoozeHours
    val snoozeEndHours: List<Int>? = null,
    val snoozeEndMinutes: List<Int>? = null,
    @SnoozeHours
    val snoozeStartHours: List<Int>? = null,
    val snoozeStartMinutes: List<Int>? = null,
    val isMentionsOnly: Boolean? = null,
    val forceMentionsWhileSnoozed: Boolean? = null
) : IUpdateGlobalNotificationRequest {
    /**
     * Computed once at construction from all nine fields and true only when every one is null, as
     * in a default-constructed request; an empty list counts as set, since only null is checked.
     */
    val isEmpty: Boolean = listOf(
        isSnoozedAtNight,
        snoozedException,
        snoozeDays,
        snoozeEndHours,
        snoozeEndMinutes,
        snoozeStartHours,
        snoozeStartMinutes,
        isMentionsOnly,
        forceMentionsWhileSnoozed
    ).all { it == null }
}
