package insets

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * These padding values with [start], [top], [end] and [bottom] added, start and end read in
 * [layoutDirection]; a side not given gets nothing added (app.ui.util.plusPadding).
 */
fun PaddingValues.plusPadding(
    layoutDirection: LayoutDirection,
    start: Dp = 0.dp,
    top: Dp = 0.dp,
    end: Dp = 0.dp,
    bottom: Dp = 0.dp,
): PaddingValues = app.ui.util.plusPadding(this, layoutDirection, start, top, end, bottom)
