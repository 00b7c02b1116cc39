/*
 * Checks two rules of the search result components in a Compose test rule under Robolectric.
 * SearchResultsList calls loadNextPage only after the list is scrolled to its last item.
 * ListSection shows its error message and a Retry button in place of its content. Each test counts
 * callback calls in a local var and asserts the count once the UI has settled.
 */
package app.search

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Search result lists: the next page loads when the end is reached; errors offer a retry. */
@RunWith(RobolectricTestRunner::class)
class SearchResultsRulesTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theNextPageLoadsOnlyOnceTheEndOfTheListIsReached() {
        var loads = 0
        val state = LazyListState()
        compose.setContent {
            SearchResultsList(
                dataSource = (1..60).toList(),
                isLoading = false,
                hasMore = true,
                loadNextPage = { loads++ },
                pagerState = state,
            ) { item -> Text("row $item", Modifier.height(48.dp)) }
        }
        // waitForIdle lets the first composition and layout finish, so a load fired on first
        // display would already be counted here.
        compose.waitForIdle()
        assertEquals(0, loads)
        // scrollToItem suspends, so it runs in runBlocking on the idle UI thread; index 59 is the
        // last of the 60 items, which reaches the end of the list.
        compose.runOnIdle { runBlocking { state.scrollToItem(59) } }
        compose.waitForIdle()
        assertEquals(1, loads)
    }

    @Test
    fun anErrorReplacesTheContentAndRetryCallsBack() {
        var retries = 0
        compose.setContent {
            ListSection(isLoading = false, errorMessage = "Network down", onRetry = { retries++ }) {
                Text("results")
            }
        }
        compose.onNodeWithText("results").assertDoesNotExist()
        compose.onNodeWithText("Network down").assertExists()
        compose.onNodeWithText("Retry").performClick()
        assertEquals(1, retries)
    }
}
