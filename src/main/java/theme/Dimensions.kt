package theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Sizes that screens read through [LocalDimensions]: spacings between items and paddings around them. */
@Immutable
class Dimensions(
    val small: Dp = 8.dp,
    val medium: Dp = 16.dp,
    val spacing: Dp = 8.dp,
    val smallPadding: Dp = 8.dp,
    val horizontalPadding: Dp = 16.dp,
    val verticalPadding: Dp = 8.dp,
    val contentPadding: Dp = 16.dp,
    val screenPadding: Dp = 16.dp,
    val defaultPadding: PaddingValues = PaddingValues(16.dp),
)

/** Composables outside any provider get the default [Dimensions]. */
val LocalDimensions = staticCompositionLocalOf { Dimensions() }
