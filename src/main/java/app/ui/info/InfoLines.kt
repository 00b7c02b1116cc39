/*
 * Stacks the given information lines as small body text, in list order.
 */
package app.ui.info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList

/** A list item's information lines, one under the other. */
@Composable
fun InfoLines(lines: ImmutableList<InfoLine>) {
    // The 4dp gap goes only between lines, so a single line adds no gap and an empty list draws an
    // empty column.
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        lines.forEach { line ->
            Text(text = line.text.resolveComposableOrEmpty(), style = MaterialTheme.typography.bodySmall)
        }
    }
}
