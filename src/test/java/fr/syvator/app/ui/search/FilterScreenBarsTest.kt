package fr.syvator.app.ui.search

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.ui.search.FilterContract
import app.ui.search.FilterActivityPayload
import fr.syvator.app.domain.entities.filter.ChatMessageSearchFilter
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.domain.entities.search.SearchMessageType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

/**
 * The filters of a chat's attachments (FilterActivity, opened through its contract), signed in as the
 * seed's "ann" on the stand-in backend: the form's top bar (FilterRouteContent) closes the screen
 * with no filters, its bottom bar (BrowseFilterRouteGate's apply button) hands the form's filter back.
 */
@RunWith(RobolectricTestRunner::class)
class FilterScreenBarsTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        launchSignedIn()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    private fun View.nodes(): List<SemanticsNode> = when (this) {
        is RootForTest -> {
            measureAndLayoutForTest()
            semanticsOwner.getAllSemanticsNodes(mergingEnabled = true, skipDeactivatedNodes = true)
        }
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).nodes() }
        else -> emptyList()
    }

    private fun SemanticsNode.text() = (config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).joinToString()

    private fun open(): FilterActivity {
        val intent = FilterContract().createIntent(
            ApplicationProvider.getApplicationContext(),
            FilterActivityPayload(SearchListIdentifier.Attachments, ChatMessageSearchFilter(messageType = SearchMessageType.Attachment)),
        )
        return Robolectric.buildActivity(FilterActivity::class.java, intent).setup().get()
    }

    private fun FilterActivity.click(label: String) {
        val node = { window.decorView.nodes().firstOrNull { label in it.text() && SemanticsActions.OnClick in it.config } }
        waitUntil(label) { node() != null }
        node()!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun theTopBarsCloseButtonGivesNoFilters() {
        val activity = open()
        activity.click("Close this window")
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun theBottomBarsApplyButtonHandsTheFilterBack() {
        val activity = open()
        activity.click(activity.getString(fr.syvator.app.R.string.filter_sort_screen_apply_button_label))
        waitUntil("the result") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = FilterContract().parseResult(Activity.RESULT_OK, shadowOf(activity).resultIntent)
        assertEquals(SearchListIdentifier.Attachments, result?.identifier)
    }
}
