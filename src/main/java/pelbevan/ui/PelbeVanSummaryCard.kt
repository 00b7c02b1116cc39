/*
 * Draws one card of the chemo summary: the title in large type, then the caller's content padded
 * below it. A single body lambda is shared by two Card calls, and whether onClick is null picks
 * between them.
 */
package pelbevan.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A card of the chemo summary list: [title] above its [content]; a press runs [onClick], if any. */
@Composable
internal fun PelbeVanSummaryCard(
    title: String,
    onClick: (() -> Unit)?,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The body is built once so that the clickable card and the plain card lay out their title and
    // content in exactly the same way.
    val body: @Composable ColumnScope.() -> Unit = {
        Text(text = title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(16.dp))
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), content = content)
    }
    // Only the Card overload that takes onClick reacts to presses, so a null callback picks the
    // plain card, which has no click handling.
    if (onClick != null) Card(onClick = onClick, modifier = Modifier.fillMaxWidth().padding(8.dp), content = body)
    else Card(modifier = Modifier.fillMaxWidth().padding(8.dp), content = body)
}
