package app.theme

import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/**
 * The chip colours of the theme, as states: a reader that unwraps them on each call picks up a
 * changed theme colour on its next call (ChipModelAppearance.Themed).
 */
class ThemeChipColors(
    val chipColor: State<Color>,
    val chipContentColor: State<Color>,
)

/** By default the chip colours cached for the palette of [AppThemeColorsProvider.local]. */
val LocalThemeColors = compositionLocalWithComputedDefaultOf {
    val chips = app.support.cachedColors(AppThemeColorsProvider.local.currentValue)
    ThemeChipColors(
        mutableStateOf(Color(chips.containerColor.toULong())),
        mutableStateOf(Color(chips.contentColor.toULong())),
    )
}
