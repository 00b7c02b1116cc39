/*
 * Renders a list of tags as small rounded chips in a flow layout, so chips wrap onto new lines
 * instead of overflowing. Each tag's string resource is resolved during composition, so the chips
 * follow the current configuration.
 */
package designsystem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList

/**
 * [tags] side by side in their order, wrapping onto more lines when they do not fit (ChanMemberRow's
 * tags under a member's name): each a small rounded label.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TagRow(tags: ImmutableList<Tag>, modifier: Modifier = Modifier) {
    // spacedBy(4.dp) puts 4dp between chips on one line and between wrapped lines.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Each tag becomes one chip, in list order. An empty list leaves the FlowRow with no
        // children.
        tags.forEach { tag ->
            Surface(
                shape = RoundedCornerShape(4.dp),
                color = MaterialTheme.colorScheme.secondaryContainer,
            ) {
                // A resource that resolves to null still draws a chip, just an empty one, so there
                // is always one chip per tag.
                Text(
                    text = tag.text.resolveComposable().orEmpty(),
                    style = MaterialTheme.typography.labelSmall,
                    modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                )
            }
        }
    }
}
