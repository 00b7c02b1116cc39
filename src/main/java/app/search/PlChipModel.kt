/*
 * Describes a chip: its text, whether it can be clicked, and its colors.
 */
package app.search

import androidx.compose.runtime.Composable
import app.text.StringResource

/**
 * When no appearance is given, clickable chips use the pressed appearance and the others use the
 * hover appearance.
 */
data class PlChipModel(
    val text: StringResource,
    val clickable: Boolean = false,
    val appearance: @Composable () -> PlChipAppearance =
        if (clickable) PlChipAppearance.PressedAppearanceFactory else PlChipAppearance.HoverAppearanceFactory,
)
