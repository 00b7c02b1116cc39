/*
 * Runs content inside a MaterialTheme that uses the given colour scheme and the shared
 * AppTypography, so theme lookups within content resolve to these values.
 */
package app.form.pager

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
internal fun ThemedContentWrapper(
    theme: ColorScheme,
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = theme,
        typography = AppTypography,
        content = content
    )
}
