package app.ui.layout

import app.ui.util.plusPadding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * [contentPadding] with the screen's own padding added: [horizontal] at start and end (resolved for
 * [layoutDirection]) and [vertical] at top and bottom (the prescriber search list).
 */
fun mergePadding(contentPadding: PaddingValues, layoutDirection: LayoutDirection, horizontal: Dp, vertical: Dp): PaddingValues =
    plusPadding(contentPadding, layoutDirection, start = horizontal, top = vertical)
