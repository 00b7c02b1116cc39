/*
 * Holds one chart sample: a date-time and a value that may be null.
 */
package app.minedex

import java.time.LocalDateTime

data class ChartPoint(val date: LocalDateTime, val value: Float?)
