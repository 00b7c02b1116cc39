package layout

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.unit.LayoutDirection

/**
 * This padding with [other] added on every side; start and end are resolved for
 * [layoutDirection] (TeamList adds the theme's padding to the caller's).
 */
fun PaddingValues.plus(layoutDirection: LayoutDirection, other: PaddingValues): PaddingValues = PaddingValues(
    start = calculateStartPadding(layoutDirection) + other.calculateStartPadding(layoutDirection),
    top = calculateTopPadding() + other.calculateTopPadding(),
    end = calculateEndPadding(layoutDirection) + other.calculateEndPadding(layoutDirection),
    bottom = calculateBottomPadding() + other.calculateBottomPadding(),
)
