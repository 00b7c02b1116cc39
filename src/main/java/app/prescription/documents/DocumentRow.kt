package app.prescription.documents

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarBorder
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.prescription.documents.RxSelDocsModelTabState.ModelItem

/**
 * A model row of the models tab's multiple selection (SelectDocsItemLambda): its check box shows whether [item] is
 * among the selected models, a tap on the row hands it to [onToggle]; its name and instructions; its star, whose
 * tap hands the model's slug to [onFavToggle].
 */
@Composable
fun DocumentRow(
    item: ModelItem,
    selected: Boolean,
    onToggle: (ModelItem) -> Unit,
    onFavToggle: (String) -> Unit,
) {
    Row(
        Modifier.fillMaxWidth()
            .toggleable(value = selected, onValueChange = { onToggle(item) })
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(checked = selected, onCheckedChange = null)
        Column(Modifier.weight(1f).padding(horizontal = 8.dp)) {
            Text(item.name)
            item.instructions?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        }
        IconToggleButton(checked = item.star, onCheckedChange = { onFavToggle(item.slug) }) {
            Icon(if (item.star) Icons.Filled.Star else Icons.Outlined.StarBorder, contentDescription = null)
        }
    }
}
