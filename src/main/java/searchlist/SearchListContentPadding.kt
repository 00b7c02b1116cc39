package searchlist

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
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
): PaddingValues = PaddingValues(
    start = padding.calculateStartPadding(layoutDirection) + horizontal,
    top = padding.calculateTopPadding() + vertical,
    end = padding.calculateEndPadding(layoutDirection) + horizontal,
    bottom = padding.calculateBottomPadding() + vertical,
)
