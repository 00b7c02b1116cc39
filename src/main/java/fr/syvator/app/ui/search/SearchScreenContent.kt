package fr.syvator.app.ui.search

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.foundation.lazy.LazyListState

/**
 * Lays out the search screen in a [Scaffold]: the search bar on top, the search content below.
 */
class SearchScreenContent(
    private val resultsState: MutableState<TextFieldValue>,
    private val pendingState: MutableState<Boolean>,
    private val navigator: LazyListState,
    private val activity: SelectableSearchActivity,
    private val searchSource: SearchSource<*>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // One modifier is shared by the whole scaffold so it fills the screen.
        val contentModifier = Modifier.fillMaxSize()

        // Only the search bar goes in the top bar slot; the results, pending flag and navigator
        // reach the body alone, so the bar depends only on the source and activity.
        Scaffold(
            modifier = contentModifier,
            topBar = {
                SearchBarContent(
                    searchSource = searchSource,
                    activity = activity
                )
            }
        ) {
            SearchScaffoldContent(
                resultsState = resultsState,
                pendingState = pendingState,
                navigator = navigator,
                activity = activity,
                searchSource = searchSource
            )
        }
    }
}
