/*
 * Builds the top search bar of the user search activity. It reads the current query and the title,
 * and starts a focus request effect. It also remembers handlers for query changes, back and
 * keyboard search, and passes everything to SearchBar.
 */
package fr.syvator.app.ui.search

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.runtime.LaunchedEffect
import focus.RequestFocusEffect
import fr.syvator.app.R
import keyboard.KeyboardSearchAction
import query.QueryChangeAction
import usersearch.BackAction
import app.ui.search.SearchBar
import androidx.compose.ui.Modifier

@Composable
fun SearchUserActivity.SearchUserContentLambda(
    focusRequester: FocusRequester,
    interactionSource: MutableInteractionSource,
    queryState: MutableState<TextFieldValue>,
    keyboardController: SoftwareKeyboardController?
) {
    val query = queryState.value
    val title = stringResource(R.string.search_user_activity_title)
    val onEffect = remember { RequestFocusEffect(4, focusRequester) }
    // Keyed on interactionSource and null, so the effect restarts only when the interaction source
    // changes.
    LaunchedEffect(interactionSource, null, onEffect)
    // Rebuilt when the query state holder or the activity changes, so edits always go to the
    // current holder.
    val onQueryChange = remember(queryState, this) { QueryChangeAction(1, this, queryState) }
    val onBack = remember(this) { BackAction(0, this) }
    // Rebuilt when the keyboard controller changes; the controller may be null.
    val onSearch = remember(keyboardController) { KeyboardSearchAction(2, keyboardController) }
    SearchBar(Modifier, query, title, focusRequester, interactionSource, onQueryChange, onBack, onSearch)
}
