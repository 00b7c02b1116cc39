/*
 * Builds the selectable search top app bar, with a title produced by MessageContent from the
 * search source and a back button from SelectableSearchTopBar built from the activity.
 */
package fr.syvator.app.ui.search

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable

    class SearchScaffoldContent2(
    private val searchState: SearchSource<*>,
    private val activity: SelectableSearchActivity
) : (@Composable () -> Unit) {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override operator fun invoke() {
        TopAppBar(
            title = MessageContent(searchState),
            navigationIcon = { SelectableSearchTopBar(activity)() }
        )
    }
}
