package paddings

import app.ui.util.plusPadding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/** These paddings with [horizontal] dp more at the start and at the end. */
fun PaddingValues.plusHorizontal(layoutDirection: LayoutDirection, horizontal: Int): PaddingValues =
    plusPadding(this, layoutDirection, start = horizontal.dp, top = 0.dp)
