/*
 * Binds the search field to a query state and sends each edit to the fragment view model's
 * setQuery.
 */
package fr.syvator.app.ui.contact

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue

@Composable
internal fun SearchFieldContent(
    items: List<String>,
    fragment: ContactHomeFragment,
    queryState: State<String>,
) {
    val state by queryState
    SearchFieldContent(items, query = state) { fragment.viewModel.setQuery(it) }
}
