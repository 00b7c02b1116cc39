package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The theme's colours; colours are packed Color values (16L is Color.Unspecified).
 */
object AppThemeColorsProvider {

    /** The palette whose cache the chip colours use; light colours unless provided. */
    val local = staticCompositionLocalOf { AppThemeColors(lightColorScheme()) }

    /** The colour scheme of the enclosing theme. */
    val current: ColorScheme
        @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme

    fun colorOf(palette: AppThemeColors, role: ColorRole): Long = role.colorIn(palette.scheme).value.toLong()

    /** The content colour that goes over [container] in the palette, unspecified when none does. */
    fun contentColorOf(palette: AppThemeColors, container: Long): Long =
        palette.scheme.contentColorFor(Color(container.toULong())).value.toLong()

    @Composable
    @ReadOnlyComposable
    fun contentColorFor(container: Long): Long = contentColorOf(AppThemeColors(current), container)
}

/** Tint of icons drawn over the surface, such as the swipe-to-reply arrow. */
val ColorScheme.iconTint: Color
    get() = onSurfaceVariant
