/*
 * Builds the location search screen: a saveable query field sits above a list of clickable result
 * rows. Tapping a row hands the caller a pair holding the item's name and its postal code, and the
 * code may be null. The query text lives in local state here. The list shown is taken unchanged
 * from state.location.
 */
package app.ui.nav

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Home
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.search.PlChipModel
import app.search.PlChips
import components.SearchField
import components.SearchResultsList
import fr.syvator.app.R
import kotlinx.collections.immutable.persistentListOf
import text.textOf

@Composable
fun LocationResultRow(
    item: LocationItem,
    onClick: (Pair<String, String?>) -> Unit,
) {
    // The postal code serves both as the row's chip text and as the second element of the click
    // result. When it is null, no chip is shown and the callback receives null.
    val subTitle: String? = item.postalCode
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // The pair is built inside the click handler, so each tap sends the item's values
                // at that moment. For example, an item with postal code 75001 yields (name,
                // "75001").
                val result = Pair(item.name, subTitle)
                onClick(result)
            }
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Outlined.Home, contentDescription = null)
        Column(modifier = Modifier.weight(1f)) {
            // A single chip holding the postal code is shown. Without a code the column stays
            // empty, but its weight still makes it take the remaining row width beside the icon.
            subTitle?.let { subTitleString ->
                val modelData = PlChipModel(text = textOf(subTitleString))
                PlChips(chips = persistentListOf<PlChipModel>().addAll(listOf(modelData)))
            }
        }
    }
}

@Composable
fun LocationSearchContent(
    state: LocationState,
    onClick: (Pair<String, String?>) -> Unit,
) {
    // rememberSaveable with TextFieldValue.Saver keeps the typed text and cursor selection across
    // configuration changes and process recreation.
    val query = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue()) }
    Column(modifier = Modifier.fillMaxSize()) {
        val placeholder = stringResource(R.string.team_settings_zipcode_select_list_placeholder)
        SearchField(
            query,
            placeholder,
            readOnly = false,
            isError = false,
        ) {
            // The empty click lambda is wrapped in remember so the same instance is passed on
            // every recomposition. Each item of state.location is drawn by LocationResultRow with
            // the caller's onClick.
            SearchResultsList(state.location, false, false, remember { {} }) { item ->
                LocationResultRow(item = item, onClick = onClick)
            }
        }
    }
}
