package module

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import fields.TextFieldStyle
import theme.LocalAppThemeColors
import theme.TextStyleDefaults

/**
 * Error theme color paired with a transparent second color.
 */
val TextStyleLambda: @Composable () -> TextFieldStyle = {
    TextFieldStyle().copy(
        colors = TextStyleDefaults.colors(LocalAppThemeColors.current.error, Color.Transparent),
    )
}
