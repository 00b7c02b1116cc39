/*
 * Picks the top bar title from the current route.
 */
package fr.syvator.app.ui.search

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import fr.syvator.app.R
import app.chan.form.ComposeUtils.getString

@Composable
fun SearchTitle(state: State<NavBackStackEntry?>) {
    // key is null when there is no entry or route. Comparing it with true sends that case to the
    // default title, so only routes starting with search-message get the message title.
    val key = state.value?.destination?.route?.startsWith("search-message")
    Text(
        text = getString(
            if (key == true) R.string.search_home_message_title
            else R.string.search_home_title
        )
    )
}
