package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Shapes

/**
 * A theme's colour scheme with the chip colours built from it, cached on first use, and the
 * theme's shapes (Material's own unless the theme gives others, as AppTheme gives none).
 */
class AppThemeColors(val scheme: ColorScheme, val shapes: Shapes = Shapes()) {
    var cachedChips: ChipsUiState? = null
}
