package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/**
 * The colour roles that the theme's defaults name.
 */
enum class ColorRole(val colorIn: (ColorScheme) -> Color) {
    OnSurface({ it.onSurface }),
    SurfaceContainerHighest({ it.surfaceContainerHighest }),
}
