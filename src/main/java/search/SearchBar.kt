package search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

/**
 * A search field over [queryState] labelled [label], with [content] (the results) below it (the
 * share screen's chat choice). Each edit updates the state and goes to [onQueryChange] as text.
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
        OutlinedTextField(
            value = queryState.value,
            onValueChange = {
                queryState.value = it
                onQueryChange(it.text)
            },
            label = { Text(text = label) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        )
        content()
    }
}
