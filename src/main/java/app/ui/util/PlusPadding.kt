package app.ui.util

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * [padding] with [start], [top], [end] and [bottom] added to its sides. Start and end are read in
 * [layoutDirection], so they follow right-to-left layouts. One value pads every side.
 */
fun plusPadding(
    padding: PaddingValues,
    layoutDirection: LayoutDirection,
    start: Dp,
    top: Dp = start,
    end: Dp = start,
    bottom: Dp = top,
): PaddingValues = PaddingValues(
    start = padding.calculateStartPadding(layoutDirection) + start,
    top = padding.calculateTopPadding() + top,
    end = padding.calculateEndPadding(layoutDirection) + end,
    bottom = padding.calculateBottomPadding() + bottom,
)
