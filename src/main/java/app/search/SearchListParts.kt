package app.search

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FabPosition
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.text.StringResource
import app.ui.search.FilterActivityPayload
import app.ui.search.ListItem
import androidx.compose.foundation.lazy.LazyItemScope
import app.ui.search.SearchListViewModel
import app.ui.search.SlRequestState
import app.ui.search.SortActivityPayload
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost
import dm.PaginationEffect
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import theme.LocalDimensions

/** Whether the list takes a query (searchListContent shows its search field then). */
val SearchListConfiguration.searchEnabled: Boolean
    get() = isQueryInputVisible

/**
 * The row a search list is drawing: [SearchListItems] provides each of its items here while it
 * draws the caller's row content, which reads it.
 */
val LocalSearchListItem = compositionLocalOf<ListItem?> { null }

/**
 * slRequestContent's frame: [SearchScaffold.Scaffold] with [snackbar], the bottom-end content
 * [fab] placed at [fabPosition] (FabPosition's values: 0 start, 1 center, 2 end, 3 end overlay) and
 * the [content].
 */
@Composable
fun SearchScaffold(
    modifier: Modifier,
    snackbar: @Composable () -> Unit,
    fab: @Composable () -> Unit,
    fabPosition: Int,
    content: @Composable (PaddingValues) -> Unit,
) {
    val placement = when (fabPosition) {
        0 -> FabPosition.Start
        1 -> FabPosition.Center
        3 -> FabPosition.EndOverlay
        else -> FabPosition.End
    }
    SearchScaffold.Scaffold(
        modifier = modifier,
        snackbarContent = snackbar,
        fabContent = fab,
        fabPlacement = placement,
        mainContent = content,
    )
}

/**
 * slRequestContent's snackbar slot: the search's pending error (with its retry action), whose
 * outcome goes back to [SearchListViewModel.handleEvent].
 */
@Composable
fun SlRequestTopBar(viewModel: SearchListViewModel, pendingEvent: PlSnackbarEvent?) {
    PlSnackbarEventHost(event = pendingEvent, onPlSnackbarEventConsumed = viewModel::handleEvent)
}

/**
 * slRequestContent's body: inside [insets] when given, the [header], a progress bar while the
 * list refreshes, then the [content].
 */
@Composable
fun SlRequestBody(
    viewModel: SearchListViewModel,
    insets: WindowInsets?,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    val modifier = if (insets != null) Modifier.windowInsetsPadding(insets) else Modifier
    Column(modifier.fillMaxSize()) {
        header()
        if (viewModel.isRefreshing.value) {
            LinearProgressIndicator(Modifier.fillMaxWidth())
        }
        content()
    }
}

/**
 * searchListContent's layout: the [searchBar] and the [header] on one surface ([background], or
 * the theme's surface when null, with a shadow of [elevation] dp and a divider below when
 * [divider]), then the [content] in the rest of the height.
 */
@Composable
fun SearchListLayout(
    searchBar: @Composable () -> Unit,
    header: @Composable () -> Unit,
    modifier: Modifier,
    divider: Boolean,
    background: Color?,
    elevation: Int,
    content: @Composable () -> Unit,
) {
    Column(modifier) {
        Surface(color = background ?: MaterialTheme.colorScheme.surface, shadowElevation = elevation.dp) {
            Column(Modifier.fillMaxWidth()) {
                searchBar()
                header()
                if (divider) {
                    HorizontalDivider()
                }
            }
        }
        Box(Modifier.weight(1f)) {
            content()
        }
    }
}

/**
 * searchListContent's search field: nothing unless [visible]; else [leading] above the query field
 * (the view model's query, [placeholder] while empty), the field only when the list takes a query.
 */
@Composable
fun SearchListSearchBar(
    visible: Boolean,
    leading: (@Composable () -> Unit)?,
    configuration: SearchListConfiguration,
    placeholder: String?,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    focusRequester: FocusRequester,
    state: SlRequestState,
) {
    if (!visible) return
    Column(Modifier.fillMaxWidth().padding(LocalDimensions.current.contentPadding)) {
        leading?.invoke()
        if (configuration.isQueryInputVisible) {
            SearchBar(
                state.query,
                placeholder,
                Modifier.fillMaxWidth(),
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                focusRequester = focusRequester,
            )
        }
    }
}

/**
 * searchListContent's header: the sort and filter buttons the configuration shows, then [trailing].
 * Sort opens [sortLauncher] with the list and its sort, filter opens [filterLauncher] with the list
 * and its filters; each is drawn selected while the request's is not the default one
 * ([filterApplied], when given, decides for the filter). [compact] is the search field's presence:
 * the header row has no top padding either way.
 */
@Composable
fun SearchListHeader(
    compact: Boolean,
    configuration: SearchListConfiguration,
    sortLauncher: ManagedActivityResultLauncher<SortActivityPayload, SortActivityPayload?>,
    identifier: SearchListIdentifier,
    state: SlRequestState,
    filterApplied: Boolean?,
    filterLauncher: ManagedActivityResultLauncher<FilterActivityPayload<*>, FilterActivityPayload<*>?>,
    trailing: @Composable () -> Unit,
) {
    SearchListHeader(
        showSort = configuration.isSortButtonVisible,
        showFilter = configuration.isFilterButtonVisible,
        trailingContent = { trailing() },
        sortSelected = state.sort?.isDefault == false,
        sortEnabled = true,
        onSortClick = { sortLauncher.launch(SortActivityPayload(identifier, state.sort?.name)) },
        filterSelected = filterApplied ?: (state.filters?.isDefault == false),
        filterEnabled = true,
        onFilterClick = { filterLauncher.launch(FilterActivityPayload(identifier, state.filters)) },
    ).invoke()
}

/**
 * searchListContent's rows: the view model's items in [listState], each drawn by [rowContent]
 * (which reads it from [LocalSearchListItem]), with dividers when the configuration asks for them,
 * [emptyMessage] when a finished search found nothing, a progress indicator while searching and
 * [footer] last. Nearing the end asks the request for its next page.
 */
@Composable
fun SearchListItems(
    viewModel: SearchListViewModel,
    configuration: SearchListConfiguration,
    listState: LazyListState,
    contentPadding: PaddingValues,
    emptyMessage: StringResource?,
    footer: (@Composable () -> Unit)?,
    rowContent: @Composable () -> Unit,
    state: SlRequestState,
    resultItem: (@Composable LazyItemScope.(Int, ListItem) -> Unit)? = null,
) {
    val items = viewModel.collectItems()
    PaginationEffect(listState, items.size, 5) { viewModel.requestHolder.loadNextPage() }
    LazyColumn(Modifier.fillMaxSize(), state = listState, contentPadding = contentPadding) {
        itemsIndexed(items) { index, item ->
            if (resultItem != null) {
                resultItem(index, item)
            } else {
                CompositionLocalProvider(LocalSearchListItem provides item) {
                    rowContent()
                }
            }
            if (configuration.displayItemDivider && index < items.lastIndex) {
                HorizontalDivider()
            }
        }
        if (items.isEmpty() && !state.isSearching && emptyMessage != null) {
            item {
                Text(
                    emptyMessage.resolve(),
                    Modifier.fillMaxWidth().padding(16.dp),
                    textAlign = TextAlign.Center,
                )
            }
        }
        if (state.isSearching) {
            item {
                Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        }
        if (footer != null) {
            item { footer() }
        }
    }
}
