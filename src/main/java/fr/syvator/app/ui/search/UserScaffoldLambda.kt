/*
 * Lays out the user search screen as a full-size Scaffold, with the search bar as its top bar and
 * the results list as its body. The padding the Scaffold computes around the top bar is passed to
 * the list, so rows are not drawn under the bar.
 */
package fr.syvator.app.ui.search

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue

@Composable
fun SearchUserActivity.UserScaffoldLambda(
    focusRequester: FocusRequester,
    interactionSource: MutableInteractionSource,
    queryState: MutableState<TextFieldValue>,
    keyboardController: SoftwareKeyboardController?,
    uiState: State<SearchUserViewModel.State>
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            SearchUserContentLambda(focusRequester, interactionSource, queryState, keyboardController)
        }
    ) { paddingValues -> UserListLambda(uiState, paddingValues) }
}
