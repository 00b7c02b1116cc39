package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.search.ListItem
import app.ui.search.SearchListViewModel
import designsystem.SearchListScaffoldV2

/**
 * A search list (AttachmentHomeFragment): the query field of [viewModel] (the view model debounces
 * it into its request), then its items, one row each drawn by [item] (given the row's index and
 * item), inside [contentPadding].
 */
@Composable
fun PlSearchList(
    viewModel: SearchListViewModel,
    contentPadding: PaddingValues,
    item: @Composable (Int, ListItem) -> Unit,
) {
    Column {
        OutlinedTextField(
            value = viewModel.queryState.value,
            onValueChange = { viewModel.queryState.value = it },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            singleLine = true,
        )
        SearchListScaffoldV2(viewModel, contentPadding, item)
    }
}
