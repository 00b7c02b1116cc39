/*
 * Wraps row content with its colour and enabled flag so that calling the instance draws it; the
 * colour reaches the content through the composition's content colour rather than as a parameter.
 */
package app.sidebar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * One row of the conversation sheet: [content] laid out in a padded row and drawn in [color], faded
 * while the row is not [enabled].
 */
class ItemContent(
    private val color: Color,
    private val content: @Composable RowScope.() -> Unit,
    private val enabled: Boolean,
) {
    /**
     * Calling the instance itself, as in ItemContent(color, content, enabled)(), composes the row.
     */
    @Composable
    operator fun invoke() {
        // Text and icons inside read LocalContentColor, so they take this colour without being
        // passed it; a disabled row keeps the same hue at 0.38 alpha.
        CompositionLocalProvider(LocalContentColor provides if (enabled) color else color.copy(alpha = 0.38f)) {
            // The content lambda becomes the Row's own content, so it runs in RowScope and can use
            // weight.
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
                content = content,
            )
        }
    }
}
