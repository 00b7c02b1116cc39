/*
 * Renders the search screen for picking a share target: a tab row that chooses the search type, a
 * search bar whose label follows that type, and the result list inside the bar. The caller owns
 * the selected type and the result list and receives changes through callbacks. This composable
 * keeps only the query text, which it clears whenever a different tab is chosen. The shared-files
 * tab appears only when showSharedFiles is true, and only that tab adds the extra row with the add
 * button.
 */
package fr.syvator.app.ui.share

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import chan.chanTitle
import fr.syvator.app.R
import search.SearchBar
import search.SingleItemTypeSearchList
import sharing.SearchFilterState.SearchType
import sharing.SearchResult

@Composable
fun SearchResultRow(
    item: SearchResult,
    onClick: () -> Unit,
) {
    // Works out the one-line title for each result variant. The when has no else, so every
    // SearchResult subtype needs its own branch here.
    val title = when (item) {
        is SearchResult.Chan -> item.chanTitle().resolve()
        is SearchResult.User -> item.user.displayName
        is SearchResult.SharedFile -> item.file.title
    }
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
    ) {
        Row(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
            Text(title)
        }
    }
}

@Composable
fun ShareSearchContent(
    type: SearchType,
    showSharedFiles: Boolean,
    datasource: List<SearchResult>,
    onTypeChange: (SearchType) -> Unit,
    onQueryChange: (String) -> Unit,
    onItemSelect: (SearchResult) -> Unit,
    onSharedFilesAddClick: () -> Unit,
) {
    // The query text survives configuration changes
    val queryState = rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue())
    }
    Column(Modifier.fillMaxSize()) {
        // The tabs are transparent, and the selected tab is taken from the caller's type rather
        // than from local state.
        TabRow(
            selectedTabIndex = type.tabIndex,
            modifier = Modifier.fillMaxWidth(),
            containerColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.primary,
        ) {
            // Tabs are laid out in the order of their tab index
            SearchType.entries
                .filterNot { it == SearchType.SHARED_FILES && !showSharedFiles }
                .sortedBy { it.tabIndex }
                .forEach { option ->
                    val selected = type == option
                    // Tapping the tab that is already selected does nothing, so reselecting it
                    // keeps the current query.
                    Tab(
                        selected = selected,
                        onClick = {
                            if (type != option) {
                                // The query is cleared before the caller hears of the new type, so
                                // the new type's search starts from empty text.
                                queryState.value = TextFieldValue()
                                onTypeChange(option)
                            }
                        },
                        text = { ShareTypeLabel(type = option) },
                        icon = { ShareTypeIcon(type = option) },
                    )
                }
        }
        // The search bar's label follows the selected type. Any new SearchType needs a label here
        // and also in ShareTypeIcon and ShareTypeLabel.
        val label = when (type) {
            SearchType.CHAN -> stringResource(R.string.share_chat_select_search_chan)
            SearchType.USER -> stringResource(R.string.share_chat_select_search_user)
            SearchType.SHARED_FILES -> stringResource(R.string.share_chat_select_search_shared_files)
        }
        // Each query edit is only forwarded. The caller must supply a filtered datasource, which
        // is shown unchanged.
        SearchBar(
            queryState,
            label,
            Modifier.fillMaxWidth().fillMaxHeight(),
            { onQueryChange(it) },
        ) {
            SingleItemTypeSearchList(
                list = datasource,
                hasOnBoardingModal = false,
                shouldDisplayUserActivityStateIndicator = false,
                shouldDisplayNetworkIndicator = remember { { false } },
                itemxtension = if (type == SearchType.SHARED_FILES) {
                    { EXT_SearchListSectionItem(onSharedFilesAddClick) }
                } else {
                    // The chan and user tabs get no extra row.
                    null
                },
                itemrenderer = { index, item -> EXT_SearchListItemRenderer(onItemSelect, index, item) },
            )
        }
    }
}
