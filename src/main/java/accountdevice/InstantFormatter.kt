@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package accountdevice

import app.text.StringResource
import utils.DateFormats
import fr.syvator.app.R
import io.sentry.TracesSamplingDecision
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.InlinePrimitiveDescriptor
import kotlinx.collections.immutable.implementations.immutableList.SmallPersistentVector

fun wrapNamed(name: String, source: KSerializer<*>): SerialDescriptor = InlinePrimitiveDescriptor(name, source)

/**
 * Returns [decision] unchanged when its random value is set, else a copy with a newly drawn one.
 */
fun withRandomValue(decision: TracesSamplingDecision): TracesSamplingDecision {
    if (decision.sampleRand != null) {
        return decision
    }
    // No preset value is passed, so this always yields a new draw.
    val value = resolveRandom(null, decision.sampleRate, decision.sampled)
    return TracesSamplingDecision(decision.sampled, decision.sampleRate, value, decision.profileSampled, decision.profileSampleRate)
}

/**
 * Returns [value] when set; otherwise a random number, scaled into [0, rate) when [flag] is true
 * and into [rate, 1) when it is false.
 */
fun resolveRandom(value: Double?, rate: Double?, flag: Boolean?): Double? {
    // A preset value wins and is never rescaled.
    if (value != null) {
        return value
    }
    val random = io.sentry.util.SentryRandom.current().nextDouble()
    // With rate 0.25 and a draw of 0.5, the result is 0.125 when flag is true and 0.625 when
    // false.
    if (rate != null && flag != null) {
        if (flag) {
            return rate * random
        }
        return (1.0 - rate) * random + rate
    }
    // Without both rate and flag, the draw is returned unscaled.
    return random
}

fun isValidRatio(value: Double?, allowNull: Boolean): Boolean {
    if (value == null) {
        return allowNull
    }
    // NaN must be rejected explicitly because it fails every comparison. Both bounds are
    // inclusive.
    return !value.isNaN() && value >= 0.0 && value <= 1.0
}

fun NameResolver.classIdAt(index: Int): ClassId = ClassId.fromString(getQualifiedClassName(index), isLocalClassName(index))

fun NameResolver.nameAt(index: Int): Name = Name.guessByFirstCharacter(getString(index))

object InstantFormatter {
    /**
     * Formats a given [Instant] into a string resource.
     *
     * The formatting produces:
     * - A time-only string for the current day.
     * - A day of week and time string when the instant is less than 7 full days ahead or already past.
     * - A full date and time string otherwise.
     */
    fun formatRelativeTime(instant: Instant): StringResource {
        val now = Instant.now()
        return when {
            // Instant.truncatedTo(DAYS) works in UTC, so "same day" means the same UTC day, not
            // the local day.
            instant.truncatedTo(ChronoUnit.DAYS) == now.truncatedTo(ChronoUnit.DAYS) -> StringResource(
                R.string.instant_formatter_until_hour,
                kotlinx.collections.immutable.persistentListOf<java.io.Serializable>().addAll(kotlin.collections.listOf(*arrayOf(formatHour(instant)))),
            )

            // The result is negative for future instants. Three days ahead gives -3 and uses the
            // day-of-week form; eight days ahead gives -8 and falls to the full date. Any past
            // instant gives a positive value and also takes this branch.
            instant.atZone(ZoneOffset.UTC).until(now.atZone(ZoneOffset.UTC), ChronoUnit.DAYS) > -7 -> StringResource(
                R.string.instant_formatter_until_hour_day_of_week,
                kotlinx.collections.immutable.persistentListOf<java.io.Serializable>().addAll(
                    kotlin.collections.listOf(
                        *arrayOf(
                            instant.atZone(ZoneId.systemDefault()).dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault()),
                            formatHour(instant),
                        ),
                    ),
                ),
            )

            else -> StringResource(
                R.string.instant_formatter_until_hour_day,
                kotlinx.collections.immutable.persistentListOf<java.io.Serializable>().addAll(
                    kotlin.collections.listOf(
                        *arrayOf(
                            DateFormats.dateFormatter.withZone(ZoneId.systemDefault()).format(instant),
                            formatHour(instant),
                        ),
                    ),
                ),
            )
        }
    }

    /**
     * Formats the time part of a given [Instant] in the system time zone.
     */
    fun formatHour(instant: Instant): String = DateFormats.hourFormatter.format(instant.atZone(ZoneId.systemDefault()))
}
