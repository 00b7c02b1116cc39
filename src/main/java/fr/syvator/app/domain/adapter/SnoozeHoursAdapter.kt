/*
 * Converts lists of whole hours between UTC, as stored in JSON, and the device's default zone, for
 * fields marked SnoozeHours. Each hour is parsed with the H pattern, placed on today's date and
 * shifted to the other zone, and only the resulting hour is kept. The system zone is read once,
 * when the object is initialised.
 */
package fr.syvator.app.domain.adapter

import fr.syvator.app.annotation.SnoozeHours
import app.json.LocalTimeQuery
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

object SnoozeHoursAdapter {
    private val utcZone: ZoneId = ZoneId.of("UTC")
    private val systemZone: ZoneId = ZoneId.systemDefault()

    private val utcFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("H").withZone(utcZone)
    private val systemFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("H").withZone(systemZone)

    @FromJson
    @SnoozeHours
    fun fromJson(hours: List<@JvmSuppressWildcards Int>): List<Int> = hours.map { hour ->
        val time: LocalTime = utcFormatter.parse(hour.toString(), LocalTimeQuery())
        // Using today's date applies today's offset, daylight saving included; in a UTC+2 zone, 7
        // becomes 9 and 23 becomes 1, and the change of day is dropped.
        LocalDateTime.of(LocalDate.now(), time)
            .atZone(utcZone)
            .withZoneSameInstant(systemZone)
            .toLocalTime()
            .hour
    }

    @ToJson
    fun toJson(@SnoozeHours hours: List<@JvmSuppressWildcards Int>): List<Int> = hours.map { hour ->
        val time: LocalTime = systemFormatter.parse(hour.toString(), LocalTimeQuery())
        LocalDateTime.of(LocalDate.now(), time)
            .atZone(systemZone)
            .withZoneSameInstant(utcZone)
            .toLocalTime()
            .hour
    }
}
