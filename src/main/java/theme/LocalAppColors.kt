package theme

import androidx.compose.runtime.staticCompositionLocalOf

/** Composables outside any provider get the default [AppColors]. */
val LocalAppColors = staticCompositionLocalOf { AppColors() }
