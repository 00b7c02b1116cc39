/*
 * Applies text style values to ranges of a Spannable as Android spans for colour, font size and
 * locale. unitToPx converts a packed text unit to pixels. Each setter spans start to end with
 * SPAN_EXCLUSIVE_EXCLUSIVE and sets nothing for values it cannot express, such as an unknown unit
 * type or a null locale.
 */
package text.locale

import android.os.Build
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import app.util2.ColorConverter
import intl.AppLocaleDefaults
import intl.AppLocaleList
import unit.Density
import unit.TextUnit
import unit.TextUnitType
import kotlin.math.roundToInt

// Unit type 4294967296L is the absolute one, 8589934592L the one relative to the font size.
internal fun unitToPx(
    unit: Long,
    fontSize: Float,
    density: Density
): Float {
    val type = TextUnit.type(unit)
    val scale: Float
    // For an absolute unit above the 1.05 font scale, the result is the unit's share of the font
    // size in sp: if toSp(32f) has value 16, a unit value of 24 gives a scale of 1.5 and a result
    // of 48. A relative value of 1.5 with fontSize 20 gives 30.
    if (TextUnitType.isSame(type, 4294967296L)) {
        // The negated check also sends a NaN font scale down the direct path.
        if (!(density.fontScale() > 1.05)) {
            return density.toPx(unit)
        }
        val fontSizeUnit = density.toSp(fontSize)
        scale = TextUnit.value(unit) / TextUnit.value(fontSizeUnit)
    } else {
        if (!TextUnitType.isSame(type, 8589934592L)) {
            return Float.NaN
        }
        scale = TextUnit.value(unit)
    }
    return scale * fontSize
}

internal fun Spannable.setColor(
    color: Long,
    start: Int,
    end: Int
) {
    // The value 16 is skipped and sets no span.
    if (color != 16L) {
        setSpan(ForegroundColorSpan(ColorConverter.toArgb(color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

internal fun Spannable.setFontSize(
    fontSize: Long,
    density: Density,
    start: Int,
    end: Int
) {
    val type = TextUnit.type(fontSize)
    if (TextUnitType.isSame(type, 4294967296L)) {
        // false marks the rounded size as pixels rather than dips.
        setSpan(AbsoluteSizeSpan(density.toPx(fontSize).roundToInt(), false), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return
    }
    if (TextUnitType.isSame(type, 8589934592L)) {
        setSpan(RelativeSizeSpan(TextUnit.value(fontSize)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

internal fun Spannable.setLocale(
    locale: AppLocaleList?,
    start: Int,
    end: Int
) {
    locale ?: return

    // From API 24 the whole list is spanned through TextLocales. Earlier versions span one locale,
    // and an empty list falls back to the default list's primary locale.
    val platformLocaleSpan =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            TextLocales.toPlatformLocales(locale)
        } else {
            val primaryLocale = if (locale.items.isEmpty()) {
                AppLocaleDefaults.current().primary()
            } else {
                locale.primary()
            }
            LocaleSpan(primaryLocale.locale)
        }
    setSpan(platformLocaleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}
