/*
 * Pairs a chip colour with the colour of its content and supplies that pair from composable
 * presets. Each preset object builds a new instance when invoked, reading the current Material
 * colour scheme, or LocalThemeColors for Themed, so the colours follow whatever theme is in effect
 * at that call. Equality and hashing cover both colours, so two instances built from the same
 * scheme slots compare equal.
 */
package app.search

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.LocalThemeColors

/**
 * Colours used to draw a chip: the chip [color] and the [contentColor] of what it shows.
 */
class ChipModelAppearance(
    val color: Color,
    val contentColor: Color,
) {

    /**
     * Both colours must match; the reference check only shortcuts the common case of the same
     * instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChipModelAppearance) return false

        if (color != other.color) return false
        if (contentColor != other.contentColor) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same two colours that equals compares, so equal appearances always share a
        // hash code.
        return contentColor.hashCode() + color.hashCode() * 31
    }

    override fun toString(): String {
        return "PlChipModelAppearance(color=$color, contentColor=$contentColor)"
    }

    /**
     * Inverted surface colours, giving a chip that stands out against the regular surface.
     */
    object Inverse : @Composable () -> ChipModelAppearance {
        @Composable override fun invoke(): ChipModelAppearance {
            val colorScheme = MaterialTheme.colorScheme
            val color = colorScheme.inverseSurface
            val contentColor = colorScheme.inverseOnSurface
            val appearance = ChipModelAppearance(color, contentColor)
            return appearance
        }
    }

    /**
     * Container and on-container colours of the secondary role.
     */
    object Secondary : @Composable () -> ChipModelAppearance {
        @Composable override fun invoke(): ChipModelAppearance {
            val colorScheme = MaterialTheme.colorScheme
            val color = colorScheme.secondaryContainer
            val contentColor = colorScheme.onSecondaryContainer
            val appearance = ChipModelAppearance(color, contentColor)
            return appearance
        }
    }

    /**
     * Same chip colour as Secondary, but the content takes the primary colour, so only text and
     * icons differ from Secondary.
     */
    object SecondaryAccent : @Composable () -> ChipModelAppearance {
        @Composable override fun invoke(): ChipModelAppearance {
            val colorScheme = MaterialTheme.colorScheme
            val color = colorScheme.secondaryContainer
            val contentColor = colorScheme.primary
            val appearance = ChipModelAppearance(color, contentColor)
            return appearance
        }
    }

    /**
     * Error colour with its matching on-colour, for chips that signal a problem.
     */
    object Critical : @Composable () -> ChipModelAppearance {
        @Composable override fun invoke(): ChipModelAppearance {
            val colorScheme = MaterialTheme.colorScheme
            val appearance = ChipModelAppearance(colorScheme.error, colorScheme.onError)
            return appearance
        }
    }

    /**
     * Filled with the primary colour and drawn with onPrimary content.
     */
    object Primary : @Composable () -> ChipModelAppearance {
        @Composable override fun invoke(): ChipModelAppearance {
            val colorScheme = MaterialTheme.colorScheme
            val appearance = ChipModelAppearance(colorScheme.primary, colorScheme.onPrimary)
            return appearance
        }
    }

    /** Takes both colours from the app's own theme colours. */
    object Themed : @Composable () -> ChipModelAppearance {
        @Composable override fun invoke(): ChipModelAppearance {
            // Reads the current values of chipColor and chipContentColor from the theme colours in
            // scope at this call.
            val themeColors = LocalThemeColors.current
            val appearance = ChipModelAppearance(
                themeColors.chipColor.value,
                themeColors.chipContentColor.value,
            )
            return appearance
        }
    }

    /**
     * Container and on-container colours of the tertiary role.
     */
    object Tertiary : @Composable () -> ChipModelAppearance {
        @Composable override fun invoke(): ChipModelAppearance {
            val colorScheme = MaterialTheme.colorScheme
            val color = colorScheme.tertiaryContainer
            val contentColor = colorScheme.onTertiaryContainer
            val appearance = ChipModelAppearance(color, contentColor)
            return appearance
        }
    }
}
