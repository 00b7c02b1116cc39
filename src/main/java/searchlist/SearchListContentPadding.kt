package searchlist

import app.ui.util.plusPadding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * A list's content padding: the scaffold's [padding] (in [layoutDirection]) plus [horizontal] on
 * both sides and [vertical] above and below.
 */
fun searchListContentPadding(
    padding: PaddingValues,
    layoutDirection: LayoutDirection,
    horizontal: Dp,
    vertical: Dp,
): PaddingValues = plusPadding(padding, layoutDirection, start = horizontal, top = vertical)
