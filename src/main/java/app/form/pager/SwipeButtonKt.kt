/*
 * Draws a clickable surface at least 48 dp tall holding a row whose children are vertically
 * centered and spaced 8 dp apart.
 */
@file:JvmName("SwipeButtonKt")

package app.form.pager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SwipeButton(modifier: Modifier, onClick: () -> Unit, content: @Composable RowScope.() -> Unit) {
    // The caller's modifier goes to the inner row, not the surface, so size or padding it sets
    // applies inside the clickable area.
    Surface(onClick = onClick, modifier = Modifier.heightIn(min = 48.dp)) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            content = content
        )
    }
}
