package common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import app.ui.layout.withHorizontalPadding

/**
 * A list's content padding (DeviceListLoadableContent): the scaffold's [padding] with [horizontal]
 * added at start and end for [layoutDirection], kept while its inputs stay the same.
 */
@Composable
fun rememberContentPadding(padding: PaddingValues, layoutDirection: LayoutDirection, horizontal: Dp): PaddingValues =
    remember(padding, layoutDirection, horizontal) { withHorizontalPadding(padding, layoutDirection, horizontal) }
