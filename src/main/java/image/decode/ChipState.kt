package image.decode

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/**
 * A chip's content padding in dp, in Compose's PaddingValues order (start, top, end, bottom), as the
 * top bar chip (NavigationHelpers.AppTopBar) builds it.
 */
class ChipState(start: Float, top: Float, end: Float, bottom: Float) :
    PaddingValues by PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
