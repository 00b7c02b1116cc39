package app.ui.layout

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * [contentPadding] with the screen's own padding added: [horizontal] at start and end (resolved for
 * [layoutDirection]) and [vertical] at top and bottom (the prescriber search list).
 */
fun mergePadding(contentPadding: PaddingValues, layoutDirection: LayoutDirection, horizontal: Dp, vertical: Dp): PaddingValues =
    PaddingValues(
        start = contentPadding.calculateStartPadding(layoutDirection) + horizontal,
        top = contentPadding.calculateTopPadding() + vertical,
        end = contentPadding.calculateEndPadding(layoutDirection) + horizontal,
        bottom = contentPadding.calculateBottomPadding() + vertical,
    )
