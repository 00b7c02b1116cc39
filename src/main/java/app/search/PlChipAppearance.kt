/*
 * Named pairs of chip colours, each built from the current MaterialTheme colour scheme inside a
 * composable lambda, so the factory has to be called during composition to get colours for the
 * active theme.
 */
package app.search

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The colours of a chip: its background and its text. */
data class PlChipAppearance(
    val color: Color,
    val contentColor: Color,
) {
    companion object {
        /**
         * Pressed and Enabled read the same primary container pair, so both chips look alike.
         */
        val PressedAppearanceFactory: @Composable () -> PlChipAppearance = {
            PlChipAppearance(MaterialTheme.colorScheme.primaryContainer, MaterialTheme.colorScheme.onPrimaryContainer)
        }
        val HoverAppearanceFactory: @Composable () -> PlChipAppearance = {
            PlChipAppearance(MaterialTheme.colorScheme.surfaceVariant, MaterialTheme.colorScheme.onSurfaceVariant)
        }
        val ColorAppearanceFactory: @Composable () -> PlChipAppearance = {
            PlChipAppearance(MaterialTheme.colorScheme.tertiaryContainer, MaterialTheme.colorScheme.onTertiaryContainer)
        }
        val StateAppearanceFactory: @Composable () -> PlChipAppearance = {
            PlChipAppearance(MaterialTheme.colorScheme.secondaryContainer, MaterialTheme.colorScheme.onSecondaryContainer)
        }
        /** A chip for an item still open (an exchange in progress, say), beside the archived one's State look. */
        val EnabledAppearanceFactory: @Composable () -> PlChipAppearance = {
            PlChipAppearance(MaterialTheme.colorScheme.primaryContainer, MaterialTheme.colorScheme.onPrimaryContainer)
        }
        /**
         * Selected is the only look on the full primary colour, the strongest in the set.
         */
        val SelectedAppearanceFactory: @Composable () -> PlChipAppearance = {
            PlChipAppearance(MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.onPrimary)
        }
        /**
         * Disabled shares Hover's surface variant background but draws its text in onSurface at 38
         * percent alpha, so the text fades while the background stays.
         */
        val DisabledAppearanceFactory: @Composable () -> PlChipAppearance = {
            PlChipAppearance(
                MaterialTheme.colorScheme.surfaceVariant,
                MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
            )
        }
    }
}
