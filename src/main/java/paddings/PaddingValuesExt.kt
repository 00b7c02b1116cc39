package paddings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/** These paddings with [horizontal] dp more at the start and at the end. */
fun PaddingValues.plusHorizontal(layoutDirection: LayoutDirection, horizontal: Int): PaddingValues =
    PaddingValues(
        start = calculateStartPadding(layoutDirection) + horizontal.dp,
        top = calculateTopPadding(),
        end = calculateEndPadding(layoutDirection) + horizontal.dp,
        bottom = calculateBottomPadding(),
    )
