package app.material

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/** The theme's colours as the top bar chip reads them: material3's colour scheme. */
object LocalExtraColors {
    val current: ColorScheme
        @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme
}

/** The scheme's surface colour, packed (a Compose Color's value). */
val ColorScheme.surfaceColor: ULong get() = surface.value

/** The content colour that [colors] pairs with [background] (material3's contentColorFor), packed. */
fun contentColorFor(colors: ColorScheme, background: ULong): ULong = colors.contentColorFor(Color(background)).value
