/*
 * Shows one pain-care patient's row: the name as a title, then the protocol and the doctor joined
 * by " · " with blank ones left out, then the chips under a small gap.
 */
package app.minedex

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.search.PlChipModel
import app.search.PlChips
import app.ui.search.ListItem
import kotlinx.collections.immutable.ImmutableList

/**
 * One patient of the pain-care home (MineDexPatientResultItem's row): the patient's name, the
 * protocol and the doctors, then the [chips].
 */
@Composable
fun ProtocolSummaryContent(item: ListItem.MineDexPatientItem, chips: ImmutableList<PlChipModel>) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(item.label, style = MaterialTheme.typography.titleMedium)
        // For example, protocol "A" with a blank doctor shows just "A"; when both are blank the
        // summary line is dropped, so the chips sit under the name after only the 4 dp spacer.
        val summary = listOf(item.protocol, item.doctor).filter { it.isNotBlank() }
        if (summary.isNotEmpty()) {
            Text(summary.joinToString(" · "), style = MaterialTheme.typography.bodyMedium)
        }
        Spacer(Modifier.height(4.dp))
        PlChips(chips = chips)
    }
}
