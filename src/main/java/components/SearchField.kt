package components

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
 * A one-line search field over [query] ([placeholder] while empty), editable unless [readOnly], drawn as in error
 * while [isError], with [content] (its results) below it (app.ui.nav's LocationSearchContent).
 */
@Composable
fun SearchField(
    query: MutableState<TextFieldValue>,
    placeholder: String,
    readOnly: Boolean,
    isError: Boolean,
    content: @Composable () -> Unit,
) {
    Column {
        OutlinedTextField(
            value = query.value,
            onValueChange = { query.value = it },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            readOnly = readOnly,
            isError = isError,
            singleLine = true,
            placeholder = { Text(placeholder) },
        )
        content()
    }
}
