package app.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import components.SearchListScreen

/**
 * The vidal home's search bar (HomeScaffoldContent): the list search bar with a filter and a sort
 * button when [showFilter]/[showSort], each with a dot while not at its default; [resultsContent]
 * is a row above [content]. The field shows while [enabled]; it is a single line whatever
 * [singleLine] says.
 */
@Composable
fun SearchField(
    query: MutableState<TextFieldValue>,
    placeholder: String,
    modifier: Modifier,
    enabled: Boolean,
    singleLine: Boolean,
    isFilterDefault: Boolean,
    isSortDefault: Boolean,
    showFilter: Boolean,
    showSort: Boolean,
    onOpenSort: () -> Unit,
    onOpenFilter: () -> Unit,
    resultsContent: @Composable RowScope.() -> Unit,
    content: @Composable () -> Unit,
) {
    SearchListScreen(
        query = query,
        placeholder = placeholder,
        modifier = modifier,
        enableFilter = showFilter,
        enableSort = showSort,
        enableSearch = enabled,
        isDefaultFilters = isFilterDefault,
        isDefaultSort = isSortDefault,
        onFiltersClick = onOpenFilter,
        onSortByChanged = onOpenSort,
    ) {
        Column {
            Row(content = resultsContent)
            content()
        }
    }
}
