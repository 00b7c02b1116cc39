package spacing

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/** [contentPadding] (a scaffold's inner padding) with [screenPadding] added on every side. */
fun screenContentPadding(contentPadding: PaddingValues, layoutDirection: LayoutDirection, screenPadding: Dp): PaddingValues =
    PaddingValues(
        start = contentPadding.calculateStartPadding(layoutDirection) + screenPadding,
        top = contentPadding.calculateTopPadding() + screenPadding,
        end = contentPadding.calculateEndPadding(layoutDirection) + screenPadding,
        bottom = contentPadding.calculateBottomPadding() + screenPadding,
    )
