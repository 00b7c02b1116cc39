package spacing

import app.ui.util.plusPadding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/** [contentPadding] (a scaffold's inner padding) with [screenPadding] added on every side. */
fun screenContentPadding(contentPadding: PaddingValues, layoutDirection: LayoutDirection, screenPadding: Dp): PaddingValues =
    plusPadding(contentPadding, layoutDirection, screenPadding)
