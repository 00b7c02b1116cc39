/*
 * Shows a drug search result and opens its detail screen. drugItem draws a clickable card with the
 * title, an optional price line and chips; openDrug picks the id and category to open and starts
 * VidalDrugActivity with them as intent extras.
 */
package app.ui.vidal

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.search.VidalDrugCategory
import fr.syvator.app.domain.entities.search.VidalDrugListResponse
import app.search.PlChips
import fr.syvator.app.ui.vidal.VidalDrugActivity

@Composable
fun drugItem(
    item: VidalDrugListResponse,
    onClick: () -> Unit,
) {
    Surface(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
            Text(
                text = item.title ?: stringResource(id = R.string.value_not_available)
            )
            // The price line is left out when priceString is null, which withSummary sets when it
            // has neither a price nor a refund rate.
            item.priceString?.let {
                Text(
                    modifier = Modifier.padding(bottom = 4.dp),
                    text = it,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            PlChips(chips = item.chips)
        }
    }
}

fun openDrug(
    context: Context,
    team: String,
    item: VidalDrugListResponse,
) {
    // A package opens as its product: a Package item with productId 42 starts the screen with id
    // 42 and category Product, while every other category keeps its own id.
    val id: Int?
    val category: VidalDrugCategory?
    if (item.category == VidalDrugCategory.Package) {
        id = item.productId
        category = VidalDrugCategory.Product
    }
    else {
        id = item.id
        category = item.category
    }
    // If either value is null, no screen is started and the call does nothing.
    if (id != null && category != null) {
        val intent = Intent(context, VidalDrugActivity::class.java)
        intent.putExtra("team", team)
        intent.putExtra("id", id)
        intent.putExtra("category", category.raw)
        intent.putExtra("title", item.title)
        // Active principles are joined with commas, so ["A", "B"] becomes "A, B"; with no list the
        // extra is null.
        intent.putExtra(
            "description",
            item.activePrinciples
                ?.joinToString(", "),
        )
        context.startActivity(intent)
    }
}
