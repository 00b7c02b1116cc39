package theme

import androidx.compose.runtime.staticCompositionLocalOf

/** The spacing values of the current theme. */
val LocalDimensions = staticCompositionLocalOf { Dimensions() }
