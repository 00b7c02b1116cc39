package fr.syvator.app.ui.search

import android.app.Activity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.testing.ComposeMainDispatcher
import app.ui.search.SortActivityContract
import app.ui.search.SortActivityPayload
import fr.syvator.app.R
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.domain.entities.search.request.ChanHomeSortType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Sort a list (J29): the sort screen, started with a list and its current sort, lists that list's
 * sorts (SortScaffoldContent's rows, from ActionDispatcher kind 1) and hands the picked one back for
 * that list.
 */
@RunWith(RobolectricTestRunner::class)
class SortActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun start() = ComposeMainDispatcher.reset()

    @Test
    fun thePickedSortValueGoesBackForItsList() {
        // As a list's sort button opens it: the list and its current sort, nothing more.
        val intent = SortActivityContract().createIntent(
            ApplicationProvider.getApplicationContext(),
            SortActivityPayload(SearchListIdentifier.Chans, ChanHomeSortType.NAME_ASCENDING.name),
        )
        val activity = Robolectric.buildActivity(SortActivity::class.java, intent).setup().get()

        compose.onNodeWithText(activity.getString(R.string.chan_home_sort_name_ascending)).assertExists()
        compose.onNodeWithText(activity.getString(R.string.chan_home_sort_name_descending)).performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(
            SortActivityPayload(SearchListIdentifier.Chans, ChanHomeSortType.NAME_DESCENDING.name),
            SortActivityContract().parseResult(Activity.RESULT_OK, shadowOf(activity).resultIntent),
        )
    }
}
