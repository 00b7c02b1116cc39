package app.ui.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Sort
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

/**
 * The search bar of a filtered, sorted list: the shared search field with a filter and a sort
 * button; each button carries a dot while its choice differs from the default
 * ([isDefaultFilters], [isDefaultSort]). [content] is the list under the bar.
 */
@Composable
fun SearchField(
    query: MutableState<TextFieldValue>,
    placeholder: String,
    modifier: Modifier = Modifier,
    keyboardActions: KeyboardActions = KeyboardActions(),
    isDefaultFilters: Boolean = true,
    isDefaultSort: Boolean = true,
    onFiltersClick: () -> Unit = {},
    onSortClick: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    app.search.SearchField(
        query = query,
        placeholder = placeholder,
        modifier = modifier,
        keyboardActions = keyboardActions,
        showCloseButton = false,
        trailingContent = {
            ListOptionButton(Icons.Default.FilterList, !isDefaultFilters, onFiltersClick)
            ListOptionButton(Icons.AutoMirrored.Filled.Sort, !isDefaultSort, onSortClick)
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
