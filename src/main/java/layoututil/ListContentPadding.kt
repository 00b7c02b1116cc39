package layoututil

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.ui.util.plusPadding

/**
 * A list's content padding: the scaffold's [padding] with [spacing] dp more on every side, start
 * and end read in [layoutDirection] (left to right when null), through the app's [plusPadding].
 */
fun listContentPadding(padding: PaddingValues, layoutDirection: LayoutDirection?, spacing: Int): PaddingValues =
    plusPadding(padding, layoutDirection ?: LayoutDirection.Ltr, spacing.dp)
