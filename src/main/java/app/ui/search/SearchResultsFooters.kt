package app.ui.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.search.EmptySearchResults
import common.LoadingIndicator
import fr.syvator.app.R

/**
 * The footers under the message search's results (SearchResultsList names this SHC), each one
 * item's content built once: the loading indicator while a search runs, the empty-results text
 * when a query found nothing, and the refine-your-search text when the results reach the limit.
 */
object SearchResultsFooters {
    private val loading: @Composable LazyItemScope.() -> Unit = { LoadingIndicator(0f) }
    private val noResult: @Composable LazyItemScope.() -> Unit = { EmptySearchResults() }
    private val tooMany: @Composable LazyItemScope.() -> Unit = {
        EmptySearchResults(stringResource(R.string.register_please_refine_your_search))
    }

    /** While the search runs. */
    fun getSpacerItemContent(): @Composable LazyItemScope.() -> Unit = loading

    /** A non-blank query found nothing. */
    fun getItemCountContent(): @Composable LazyItemScope.() -> Unit = noResult

    /** The results reached the limit: the query should be narrowed. */
    fun getTooManyItemsContent(): @Composable LazyItemScope.() -> Unit = tooMany
}
