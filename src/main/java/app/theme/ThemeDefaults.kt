package app.theme

import androidx.compose.ui.unit.dp

/**
 * Default list dimensions and the disabled container tint.
 */
object ThemeDefaults {
    val listStartPadding = 16.dp
    val listTopPadding = 8.dp
    val listEndPadding = 16.dp
    val listBottomPadding = 8.dp
    val listSpacing = 16.dp
    val listHeight = 56.dp
    const val disabledContainerAlpha = 0.12f
    val disabledContainerRole = ColorRole.OnSurface
}
