package app.ui.search

/**
 * One time part (hours or minutes) of a day's snooze period: the team's stored value for [day]
 * (the settings hold one slot per day), or the fallback when none is stored.
 */
class SnoozeTimeFunction(val day: Int) : (Int, List<Int>) -> Int {
    override fun invoke(fallback: Int, value: List<Int>): Int = value.getOrNull(day) ?: fallback
}
