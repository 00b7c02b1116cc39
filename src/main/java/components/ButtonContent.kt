package components

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.search.PlChipModel

/**
 * An item's tags as a row of chips that wraps (SharedFilesFragment.SharedFilesContent draws a
 * shared-files entry's tags with it), each chip showing its text. The chips only show the tags: clicking one does nothing.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ButtonContent(tags: List<PlChipModel>) {
    FlowRow {
        tags.forEach { tag ->
            SuggestionChip(
                onClick = {},
                label = { Text(text = tag.text.resolve(), style = MaterialTheme.typography.labelMedium) },
                modifier = Modifier.padding(end = 4.dp),
            )
        }
    }
}
