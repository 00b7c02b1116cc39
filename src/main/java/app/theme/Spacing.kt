package app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The gaps screens put around their content ([horizontal], [vertical]) and between list items;
 * [defaultPadding] and [smallPadding] are those a screen's header and notices take (the shared-files
 * invitation tab's).
 */
data class Spacing(
    val horizontal: Dp = 16.dp,
    val vertical: Dp = 8.dp,
    val itemHorizontal: Dp = 16.dp,
    val itemVertical: Dp = 8.dp,
    val defaultPadding: Dp = 16.dp,
    val smallPadding: Dp = 8.dp,
)
