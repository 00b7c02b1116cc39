package app.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SearchHeaderComposables {
    /**
     * Emits nothing, so it works as an empty header slot.
     */
    @JvmField
    val HeaderEmptyContent: @Composable RowScope.() -> Unit = {}

    /**
     * Like HeaderEmptyContent, this draws nothing and serves as an empty filter slot.
     */
    @JvmField
    val FilterEmptyContent: @Composable RowScope.() -> Unit = {}

    /**
     * Preview lambda with no content.
     */
    @JvmField
    val EmptyPreviewContent: @Composable () -> Unit = {}

    /**
     * The caller does not set the icon's size and tint. They come from the fixed 24 modifier and a
     * value of the theme's colour scheme.
     */
    @JvmField
    val SearchIconContent: @Composable () -> Unit = {
        Icon(
            Icons.Outlined.Close,
            null,
            Modifier.size(24.dp),
            MaterialTheme.colorScheme.error,
        )
    }
}
