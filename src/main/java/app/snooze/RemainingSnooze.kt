package app.snooze

/** The time left until a snooze ends, split into whole days, hours and minutes. */
data class RemainingSnooze(val days: Long, val hours: Long, val minutes: Long)
