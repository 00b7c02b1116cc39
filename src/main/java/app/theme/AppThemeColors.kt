package app.theme

import androidx.compose.material3.ColorScheme

/**
 * A theme's colour scheme with the chip colours built from it, cached on first use.
 */
class AppThemeColors(val scheme: ColorScheme) {
    var cachedChips: ChipsUiState? = null
}
