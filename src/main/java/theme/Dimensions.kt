package theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The app's shared spacing values, read through [LocalDimensions]. */
@Immutable
data class Dimensions(
    val small: Dp = 4.dp,
    val medium: Dp = 8.dp,
    val spacing: Dp = 8.dp,
    val itemSpacing: Dp = 8.dp,
    val smallPadding: Dp = 8.dp,
    val verticalPadding: Dp = 8.dp,
    val padding: Dp = 16.dp,
    val horizontalPadding: Dp = 16.dp,
    val screenPadding: Dp = 16.dp,
    val contentPadding: Dp = 16.dp,
    val defaultPadding: PaddingValues = PaddingValues(16.dp),
)
