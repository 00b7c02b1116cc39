package app.ui.search

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import app.search.PlChips

/**
 * One search result as a button: its title (and count, when it has one) over its chips, then
 * [trailingIcon]. A tap runs [onClick], a long press [onLongClick]; a result not [selected] is drawn
 * dimmed. [modifier] pads the content inside the clickable area.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ButtonContent(
    onClick: () -> Unit,
    modifier: Modifier,
    selected: Boolean,
    entry: SearchResultItem<*>,
    onLongClick: (() -> Unit)?,
    trailingIcon: (@Composable () -> Unit)?,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .then(modifier)
            .alpha(if (selected) 1f else 0.38f),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(text = entry.title, style = MaterialTheme.typography.titleSmall, modifier = Modifier.weight(1f, fill = false))
                entry.count?.let { Text(text = it.toString(), style = MaterialTheme.typography.labelMedium) }
            }
            if (entry.chips.isNotEmpty()) {
                PlChips(chips = entry.chips, modifier = Modifier.padding(top = 2.dp))
            }
        }
        trailingIcon?.invoke()
    }
}
