package app.conference

/** A join code as [PlateFormatter] writes it: two letters, three digits, two letters, with dashes. */
val joinCodeRegex = Regex("[A-Z]{2}-[0-9]{3}-[A-Z]{2}")

/** [current] as typed after [previous], formatted by [PlateFormatter]. */
fun formatJoinCode(previous: String, current: String): String = PlateFormatter.format(previous, current)
