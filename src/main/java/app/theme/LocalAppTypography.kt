package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * The text styles of the enclosing theme, read like a composition local.
 */
object LocalAppTypography {
    val current: Typography
        @Composable @ReadOnlyComposable get() = MaterialTheme.typography
}
