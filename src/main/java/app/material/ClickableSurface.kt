package app.material

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * material3's clickable Surface, with its colours packed (Compose Color values) and its tonal
 * elevation in dp, as the top bar chip (NavigationHelpers.AppTopBar) passes them.
 */
@Composable
fun ClickableSurface(
    onClick: () -> Unit,
    enabled: Boolean,
    shape: Shape,
    color: ULong,
    contentColor: ULong,
    tonalElevation: Float,
    content: @Composable () -> Unit,
) {
    Surface(
        onClick = onClick,
        enabled = enabled,
        shape = shape,
        color = Color(color),
        contentColor = Color(contentColor),
        tonalElevation = tonalElevation.dp,
        content = content,
    )
}
