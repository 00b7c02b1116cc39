package layoututil

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * A list's content padding: the scaffold's [padding] with [spacing] dp more on every side. The
 * start and end sides are read in [layoutDirection] (left to right when null).
 */
fun listContentPadding(padding: PaddingValues, layoutDirection: LayoutDirection?, spacing: Int): PaddingValues {
    val direction = layoutDirection ?: LayoutDirection.Ltr
    return PaddingValues(
        start = padding.calculateStartPadding(direction) + spacing.dp,
        top = padding.calculateTopPadding() + spacing.dp,
        end = padding.calculateEndPadding(direction) + spacing.dp,
        bottom = padding.calculateBottomPadding() + spacing.dp
    )
}
