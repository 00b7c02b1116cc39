package components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue

/**
 * A bar whose title is a one-line search field over [value] ([placeholder] while empty), with a back
 * button ([onBackClick]) before it. Each edit goes to [onValueChange]; the keyboard's search key
 * runs [onSearch]. [focusRequester] and [interactionSource] are the field's, so the caller can move
 * the focus into it and hear its presses.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchBar(
    leadingIcon: (@Composable () -> Unit)?,
    value: TextFieldValue,
    placeholder: String,
    focusRequester: FocusRequester,
    interactionSource: MutableInteractionSource,
    onValueChange: (TextFieldValue) -> Unit,
    onBackClick: () -> Unit,
    onSearch: () -> Unit,
) {
    TopAppBar(
        title = {
            TextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                placeholder = { Text(placeholder) },
                leadingIcon = leadingIcon,
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { onSearch() }),
                interactionSource = interactionSource,
            )
        },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
    )
}
