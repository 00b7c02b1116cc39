package theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Spacings that screens read through [LocalSpacing]. */
@Immutable
class Spacing(
    val small: Dp = 8.dp,
    val medium: Dp = 16.dp,
    val smallPadding: Dp = 8.dp,
    val screenPadding: Dp = 16.dp,
)

/** Composables outside any provider get the default [Spacing]. */
val LocalSpacing = staticCompositionLocalOf { Spacing() }
