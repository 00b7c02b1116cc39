package app.snooze2

/** Puts one snooze day's new hours and minutes into the team's per-day lists. */
class SnoozeDayUpdater(private val day: SnoozeDay) {
    /**
     * A copy of [list] with [value] at the day's index; null when that side of the day did not
     * change ([changed] false), so the update request leaves the list as it is.
     */
    fun replaceAt(value: Int, list: List<Int>, changed: Boolean): List<Int>? =
        if (changed) list.toMutableList().also { it[day.day] = value } else null
}
