package components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.material.icons.automirrored.filled.ViewList
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.input.TextFieldValue
import app.search.SearchField

/**
 * A list under the shared search bar. The bar holds the search field when [enableSearch] and, when
 * enabled, a view toggle, a filter and a sort button; the filter and sort buttons carry a dot while
 * their choice differs from the default ([isDefaultFilters], [isDefaultSort]). [content] is the list.
 */
@Composable
fun SearchListScreen(
    query: MutableState<TextFieldValue>,
    placeholder: String,
    modifier: Modifier = Modifier,
    keyboardActions: KeyboardActions = KeyboardActions(),
    enableViewToggle: Boolean = false,
    enableFilter: Boolean = false,
    enableSort: Boolean = false,
    enableSearch: Boolean = true,
    isDefaultFilters: Boolean = true,
    isDefaultSort: Boolean = true,
    onViewToggle: () -> Unit = {},
    onFiltersClick: () -> Unit = {},
    onSortByChanged: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    SearchField(
        query = query,
        placeholder = placeholder,
        modifier = modifier,
        keyboardActions = keyboardActions,
        showSearchField = enableSearch,
        showCloseButton = false,
        trailingContent = {
            if (enableViewToggle) ListOptionButton(Icons.AutoMirrored.Filled.ViewList, false, onViewToggle)
            if (enableFilter) ListOptionButton(Icons.Default.FilterList, !isDefaultFilters, onFiltersClick)
            if (enableSort) ListOptionButton(Icons.AutoMirrored.Filled.Sort, !isDefaultSort, onSortByChanged)
        },
        content = content,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ListOptionButton(icon: ImageVector, changed: Boolean, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        BadgedBox(badge = { if (changed) Badge() }) {
            Icon(imageVector = icon, contentDescription = null)
        }
    }
}
