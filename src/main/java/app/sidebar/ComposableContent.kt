/*
 * Lays out sidebar row content horizontally, with 16dp padding on every side, 8dp gaps between
 * children and children centered vertically.
 */
package app.sidebar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Composable content
 */
@Composable
internal fun ComposableContent(content: @Composable RowScope.() -> Unit) {
    // The caller's lambda runs in RowScope, so its children can use row-only modifiers such as
    // weight.
    Row(
        modifier = Modifier
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}
