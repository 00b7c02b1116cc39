package fr.syvator.app.ui.patient.survey

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.search.ListItem
import app.ui.search.SearchListViewModel
import fr.syvator.app.R

/**
 * The survey patients' list: [header] first, then one row a search result, drawn by [item] with
 * the row's index, inside [listPadding].
 */
@Composable
fun searchListContent(
    viewModel: SearchListViewModel,
    listPadding: PaddingValues,
    header: @Composable () -> Unit,
    item: @Composable (LazyItemScope, Int, ListItem) -> Unit,
) {
    val items = viewModel.collectItems()
    LazyColumn(contentPadding = listPadding) {
        this.item { header() }
        itemsIndexed(items) { index, listItem -> item(this, index, listItem) }
    }
}

/** The add button's content: a plus. */
@Composable
fun SurveyFormButtonContent() {
    Icon(imageVector = Icons.Filled.Add, contentDescription = stringResource(R.string.add))
}
