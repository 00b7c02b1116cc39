/*
 * Renders one MineDex patient row as a clickable surface that shows the protocol summary with a
 * single date chip, and reports the item's id when tapped.
 */
package app.minedex

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.update.DateConverter
import utils.DateFormats
import kotlinx.collections.immutable.persistentListOf
import app.ui.search.ListItem
import app.search.PlChipModel
import app.text.StringResource

class MineDexPatientResultItem(
    private val onPatientSelected: (String) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
        item: ListItem
    ) {
        // Any other kind of list item draws nothing.
        if (item !is ListItem.MineDexPatientItem) return

        val patient = item.data

        // The chip is rebuilt only when the patient's date changes and uses the shared date
        // formatter.
        val chips = remember(patient.date) {
            val formattedDate = DateConverter.toLocalDateTime(patient.date).format(DateFormats.dateFormatter)
            persistentListOf(
                PlChipModel(
                    text = StringResource(text = formattedDate)
                )
            )
        }

        Surface(
            onClick = { onPatientSelected(item.id) },
            color = MaterialTheme.colorScheme.background
        ) {
            ProtocolSummaryContent(item, chips)
        }
    }
}
