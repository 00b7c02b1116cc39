/*
 * Draws one clickable row for a survey patient item, with the name in bold, primary-colored
 * titleMedium and, below it, a chip when the item has one. Clicking anywhere in the row passes the
 * item to onItemSelected.
 */
package patient.survey

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxSize
import app.search.PlChip
import app.ui.search.ListItem

@Composable
fun SurveyItemRow(item: ListItem.SurveyPatientGenericItem, onItemSelected: (ListItem) -> Unit)
{
	// clickable comes before padding, so the touch area includes the padding; heightIn keeps the
	// row at least 42 dp tall.
	Row(
		modifier = Modifier
			.fillMaxWidth()
			.heightIn(min = 42.dp)
			.clickable { onItemSelected(item) }
			.padding(horizontal = 16.dp, vertical = 8.dp),
		verticalAlignment = Alignment.CenterVertically,
	) {
		Column {
			Text(
				text = item.fullName,
				style = MaterialTheme.typography.titleMedium.copy(
					color = MaterialTheme.colorScheme.primary,
					fontWeight = FontWeight.Bold
				)
			)
			Spacer(Modifier.fillMaxWidth())

			// When the chip is null, only the name is shown.
			item.chip?.let {
				PlChip(it)
			}
		}
	}
}
