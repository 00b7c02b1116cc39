package app.ui.layout

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * [contentPadding] with [horizontal] added at start and end (resolved for [layoutDirection]); top
 * and bottom stay as given (the dedicated-space explanation, the loader's status).
 */
fun withHorizontalPadding(contentPadding: PaddingValues, layoutDirection: LayoutDirection, horizontal: Dp): PaddingValues =
    PaddingValues(
        start = contentPadding.calculateStartPadding(layoutDirection) + horizontal,
        top = contentPadding.calculateTopPadding(),
        end = contentPadding.calculateEndPadding(layoutDirection) + horizontal,
        bottom = contentPadding.calculateBottomPadding(),
    )
