/*
 * Sets the content color for a row of sidebar content from a flag. When the flag is true the row
 * uses the given custom color. Otherwise it uses onSurface at 38% alpha, so the row's icons and
 * text look disabled.
 */
package app.sidebar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

/**
 * Provides [customColor] as content color, or a dimmed onSurface color when [color] is false.
 */
@Composable
private fun AlphaContent(color: Boolean, customColor: Color, content: @Composable RowScope.() -> Unit) =
    CompositionLocalProvider(
        LocalContentColor provides (
            if (color)
                customColor
            else
                MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
        )
    ) {
        // Icons and Text inside the padded row take their color from LocalContentColor, so they
        // all pick up the color provided here.
        ComposableContent(content)
    }
