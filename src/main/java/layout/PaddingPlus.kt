package layout

import app.ui.util.plusPadding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.unit.LayoutDirection

/**
 * This padding with [other] added on every side; start and end are resolved for
 * [layoutDirection] (TeamList adds the theme's padding to the caller's).
 */
fun PaddingValues.plus(layoutDirection: LayoutDirection, other: PaddingValues): PaddingValues = plusPadding(
    this, layoutDirection, other.calculateStartPadding(layoutDirection), other.calculateTopPadding(),
    other.calculateEndPadding(layoutDirection), other.calculateBottomPadding(),
)
