package app.snooze2

import fr.syvator.app.R

/**
 * One day row: day label, enabled flag and a start/end time range.
 */
data class SnoozeDay(
    val day: Int,
    val enabled: Boolean,
    val startHour: Int,
    val startMinute: Int,
    val endHour: Int,
    val endMinute: Int,
) {
    // Days are numbered from 0 (Sunday) to 6 (Saturday).
    val dayNameRes: Int = when (day) {
        // Any day outside 0..6 falls back to the not-available label instead of throwing.
        0 -> R.string.sunday
        1 -> R.string.monday
        2 -> R.string.tuesday
        3 -> R.string.wednesday
        4 -> R.string.thursday
        5 -> R.string.friday
        6 -> R.string.saturday
        else -> R.string.value_not_available
    }

    /**
     * Prints the fixed TeamSettingsNotificationSnoozeDay label rather than the SnoozeDay class
     * name.
     */
    override fun toString(): String =
        "TeamSettingsNotificationSnoozeDay(day=$day, enabled=$enabled, startHour=$startHour, startMinute=$startMinute, endHour=$endHour, endMinute=$endMinute)"
}
