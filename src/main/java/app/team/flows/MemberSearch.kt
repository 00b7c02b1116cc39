/*
 * Shows a full-size search screen whose query text comes from the UiState. Below it, a lazy column
 * lists members, with the item content built from that state and the query-change callback.
 * Padding from the caller is applied inside the list.
 */
package app.team.flows

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.search.SearchScreen
import fr.syvator.app.R
import fr.syvator.app.ui.directory.membersteam.UiState
import lists.MemberListContent
import app.chan.form.ComposeUtils

@Composable
fun SearchField(
    state: UiState,
    padding: PaddingValues,
    onQueryChange: (String) -> Unit,
) {
    // With autoFocus and showKeyboard both false, opening the screen neither focuses the field nor
    // raises the keyboard.
    SearchScreen(
        query = state.query,
        placeholder = ComposeUtils.getString2(
            R.string.video_conferencing_share_search_pandalab_user_placeholder
        ),
        modifier = Modifier.fillMaxSize(),
        autoFocus = false,
        showKeyboard = false,
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = padding,
            content = remember(state, onQueryChange) { MemberListContent(state, onQueryChange) },
        )
    }
}
