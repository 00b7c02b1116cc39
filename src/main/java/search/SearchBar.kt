package search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

/**
 * The app's search field ([app.search.SearchBar]) over [queryState], [label] while empty, with
 * [content] (the results) below it (the share screen's chat choice). Each edit updates the state
 * and goes to [onQueryChange] as text.
 */
@Composable
fun SearchBar(
    queryState: MutableState<TextFieldValue>,
    label: String,
    modifier: Modifier,
    onQueryChange: (String) -> Unit,
    content: @Composable () -> Unit,
) {
    Column(modifier = modifier) {
        app.search.SearchBar(
            queryState,
            label,
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            onChange = { onQueryChange(it.text) },
        )
        content()
    }
}
