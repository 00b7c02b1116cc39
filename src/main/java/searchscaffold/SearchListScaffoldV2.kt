package searchscaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.search.ListItem
import app.ui.search.SearchListViewModel

/**
 * The search list of [vm] inside [modifier], its rows within [searchFilterSection], each drawn by
 * [onItemClick] with its index (the chan wizard's patient search).
 */
@Composable
fun SearchListScaffoldV2(
    vm: SearchListViewModel,
    modifier: Modifier,
    searchFilterSection: PaddingValues,
    onItemClick: @Composable (Int, ListItem) -> Unit,
) = designsystem.SearchListScaffoldV2(viewModel = vm, modifier = modifier, padding = searchFilterSection, content = onItemClick)
