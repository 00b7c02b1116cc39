/*
 * Moshi converter methods that turn Date, LocalDate and Instant values, and lists of them, into
 * JSON strings and back, for fields marked with the IsoDate, IsoInstant or IsoOffsetInstant
 * qualifiers. Each parser tries one format and then falls back to a second one. The first failure
 * is logged as a warning, and the second is logged as an error and rethrown, so text that fits
 * neither format fails the whole read. A null input string gives null. The list variants pass each
 * element to the single-value methods.
 */
package fr.syvator.app.domain.adapter

import fr.syvator.app.annotation.IsoDate
import fr.syvator.app.annotation.IsoInstant
import fr.syvator.app.annotation.IsoOffsetInstant
import datetime.DatePatterns
import app.json.DateFormats
import app.json.InstantQuery
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.ArrayList
import java.util.Date
import java.util.Locale

object DateAdapter {

    @FromJson
    @IsoDate
    fun fromJson(str: String?): Date? {
        // A new SimpleDateFormat is built on every call, so threads never share one; that class is
        // not thread-safe.
        return str?.let {
            try {
                SimpleDateFormat(DatePatterns.ISO_DATE_FORMAT, Locale.getDefault()).parse(it)
            } catch (ex: ParseException) {
                Timber.w(ex)
                // Falls back to the ISO instant form
                try {
                    // The first ParseException is swallowed here; only the fallback's
                    // DateTimeParseException reaches the caller.
                    Date(Instant.parse(str).toEpochMilli())
                } catch (ex2: DateTimeParseException) {
                    Timber.e(ex2)
                    throw ex2
                }
            }
        }
    }

    @ToJson
    fun toJson(@IsoDate date: Date): String = SimpleDateFormat(DatePatterns.ISO_DATE_FORMAT, Locale.getDefault()).format(date)

    /**
     * Writes the date as midnight UTC; the pattern letter X prints Z for a zero offset, so the
     * result ends in T00:00:00Z.
     */
    @ToJson
    fun toJson(@IsoDate date: LocalDate): String = date.atStartOfDay().atOffset(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssX"))

    @FromJson
    @IsoInstant
    fun jsonToInstant(str: String?): Instant? {
        // Tries isoInstant first and falls back to isoOffsetDateTime.
        return str?.let {
            try {
                DateFormats.isoInstant.parse(it, InstantQuery())
            } catch (ex: DateTimeParseException) {
                Timber.w(ex)
                try {
                    DateFormats.isoOffsetDateTime.parse(it, InstantQuery())
                } catch (ex2: DateTimeParseException) {
                    Timber.e(ex2)
                    throw ex2
                }
            }
        }
    }

    @FromJson
    @IsoOffsetInstant
    fun jsonToIsoOffsetInstant(str: String?): Instant? {
        // Uses the same two formats as jsonToInstant in the reverse order, so the offset form is
        // tried first.
        return str?.let {
            try {
                DateFormats.isoOffsetDateTime.parse(it, InstantQuery())
            } catch (ex: DateTimeParseException) {
                Timber.w(ex)
                try {
                    DateFormats.isoInstant.parse(it, InstantQuery())
                } catch (ex2: DateTimeParseException) {
                    Timber.e(ex2)
                    throw ex2
                }
            }
        }
    }

    @FromJson
    @IsoInstant
    fun jsonToListOfInstant(list: List<String>): List<Instant?> {
        // If any element fails to parse, the exception aborts the whole list.
        return list.map { jsonToInstant(it) }
    }

    @FromJson
    @IsoOffsetInstant
    fun jsonToListOfIsoOffsetInstant(list: List<String>): List<Instant?> {
        return list.map { jsonToIsoOffsetInstant(it) }
    }

    @ToJson
    fun instantToJson(@IsoInstant instant: Instant?): String? {
        return instant?.let { DateFormats.isoInstant.format(it) }
    }

    @ToJson
    fun isoOffsetInstantToJson(@IsoOffsetInstant instant: Instant?): String? {
        // Formats in the device's default zone, so the written offset is the device's offset at
        // that instant, not UTC.
        return instant?.let { DateFormats.isoOffsetDateTime.format(it.atZone(ZoneId.systemDefault())) }
    }

    @ToJson
    fun toJsonFromListOfInstant(@IsoInstant list: List<Instant?>): List<String?> = list.map { instantToJson(it) }

    @ToJson
    fun listOfIsoOffsetInstantToJson(@IsoOffsetInstant list: List<Instant?>): List<String?> = list.map { isoOffsetInstantToJson(it) }

    @FromJson
    @IsoDate
    fun fromJson(list: List<String>): List<Date> {
        // Results keep the input order and null results are left out; a parse failure in any
        // element propagates.
        val outputList: MutableList<Date> = ArrayList()
        for (month in list) {
            val item = fromJson(month)
            if (item != null) {
                outputList.add(item)
            }
        }
        return outputList
    }

    @ToJson
    fun toJson(@IsoDate list: List<@JvmSuppressWildcards Date>): List<String> = list.map { toJson(it) }

}
