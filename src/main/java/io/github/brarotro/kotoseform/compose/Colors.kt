package io.github.brarotro.kotoseform.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext

import com.google.android.material.color.MaterialColors

import fr.syvator.app.R


internal val orange100 = Color(4294959282)

internal val orange200 = Color(4294954112)

internal val orange300 = Color(4294948685)

internal val amber300 = Color(4294956367)

internal val amber600 = Color(4294947584)

internal val amber700 = Color(4294942720)

/**
 * Moves the warning color's hue toward the theme primary while keeping the warning's chroma and
 * tone. The result is always opaque.
 */
@androidx.compose.runtime.Composable
internal fun harmonizedWarning(nightMode: Boolean = isSystemInDarkTheme()): Color {
    val context = LocalContext.current
    val warningColor = (if (nightMode) orange200 else amber700).toArgb()
    // A theme attribute can point at a color resource or hold the color inline; getColor reads
    // both.
    val primaryColor = MaterialColors.getColor(context, R.attr.colorPrimary, MaterialColors::class.java.canonicalName)
    // Rotates the warning hue toward the primary hue by at most 15 degrees, keeping the warning's
    // chroma and tone.
    return Color(MaterialColors.harmonize(warningColor, primaryColor))
}
