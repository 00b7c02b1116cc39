package app.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue

/**
 * A search screen: the [query] bar (showing [placeholder] while empty) above [content], which gets
 * the padding left to it. With [autoFocus] the bar takes the focus when the screen first shows;
 * [showKeyboard] false keeps the software keyboard closed until the user taps the bar.
 */
@Composable
fun SearchScreen(
    query: MutableState<TextFieldValue>,
    placeholder: String,
    modifier: Modifier = Modifier,
    autoFocus: Boolean = true,
    showKeyboard: Boolean = true,
    content: @Composable (PaddingValues) -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(modifier = modifier) {
        SearchBar(
            query = query,
            placeholder = placeholder,
            modifier = Modifier.fillMaxWidth(),
            focusRequester = focusRequester,
        )
        Box(modifier = Modifier.weight(1f)) {
            content(PaddingValues())
        }
    }
    // Once, when the screen first shows: later recompositions leave the focus where the user put it.
    LaunchedEffect(Unit) {
        if (autoFocus) focusRequester.requestFocus()
        if (showKeyboard) keyboardController?.show() else keyboardController?.hide()
    }
}
