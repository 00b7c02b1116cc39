package app.ui.search

/**
 * One time part (hours or minutes) of a day's snooze period: the team's stored value, or the
 * fallback when none is stored. The settings hold one period for every day, so [day] does not
 * change the result.
 */
class SnoozeTimeFunction(val day: Int) : (Int, Int?) -> Int {
    override fun invoke(fallback: Int, value: Int?): Int = value ?: fallback
}
