package app.theme

import androidx.compose.runtime.staticCompositionLocalOf

/** The [Spacing] of the current theme; the defaults unless a theme provides its own. */
val LocalSpacing = staticCompositionLocalOf { Spacing() }
