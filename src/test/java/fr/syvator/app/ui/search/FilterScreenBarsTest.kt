package fr.syvator.app.ui.search

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.texts
import app.ui.search.FilterContract
import app.ui.search.FilterActivityPayload
import fr.syvator.app.domain.entities.filter.ChatMessageSearchFilter
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.domain.entities.search.SearchMessageType
import fr.syvator.app.domain.entities.search.request.ExchangeFilters
import fr.syvator.app.domain.entities.search.request.UserFilter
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
 * with no filters, its bottom bar (BrowseFilterRouteGate's apply button) hands the form's filter back,
 * its clear button (FilterClearButtonContent) the list's default filter.
 * An exchange list's filters: the sender selector opens the user search, whose bar's text
 * (FilterActivity.searchUsers) narrows the team's users found. A user list's filters: the profession
 * search button opens the profession list, whose bar's text (FilterActivity.searchProfessions)
 * narrows the professions listed.
 */
@RunWith(RobolectricTestRunner::class)
class FilterScreenBarsTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        // The session is set up first and then launchSignedIn runs, so the filter activity opens
        // signed in.
        StandInBackend.signIn(backend, "ann")
        launchSignedIn()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /**
     * Joins Text values and content descriptions into one string, so an icon with only a
     * description such as "Close this window" can still be matched by label.
     */
    private fun SemanticsNode.text() = (config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).joinToString()

    /**
     * The default payload is the Attachments list with a ChatMessageSearchFilter whose only value
     * is the Attachment message type.
     */
    private fun open(
        payload: FilterActivityPayload<*> =
            FilterActivityPayload(SearchListIdentifier.Attachments, ChatMessageSearchFilter(messageType = SearchMessageType.Attachment)),
    ): FilterActivity {
        // The intent comes from the same FilterContract whose parseResult decodes the answers
        // below.
        val intent = FilterContract().createIntent(ApplicationProvider.getApplicationContext(), payload)
        return Robolectric.buildActivity(FilterActivity::class.java, intent).setup().get()
    }

    private fun FilterActivity.click(label: String) {
        // The match is on a substring of the joined text, and the first match in node order wins;
        // the lambda runs again after the wait so the node is looked up fresh.
        val node = { nodes(this).firstOrNull { label in it.text() && SemanticsActions.OnClick in it.config } }
        waitUntil(label) { node() != null }
        node()!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun theTopBarsCloseButtonGivesNoFilters() {
        val activity = open()
        activity.click("Close this window")
        // Closing finishes the screen with RESULT_CANCELED.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun theBottomBarsApplyButtonHandsTheFilterBack() {
        val activity = open()
        activity.click(activity.getString(fr.syvator.app.R.string.filter_sort_screen_apply_button_label))
        // The apply is awaited through isFinishing, and only then is the result code read.
        waitUntil("the result") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = FilterContract().parseResult(Activity.RESULT_OK, shadowOf(activity).resultIntent)
        assertEquals(SearchListIdentifier.Attachments, result?.identifier)
    }

    @Test
    fun theBottomBarsClearButtonHandsTheDefaultFilterBack() {
        // Starts with attachmentFilename "scan", so the cleared result differs from this payload:
        // only messageType is left.
        val activity = open(
            FilterActivityPayload(SearchListIdentifier.Attachments, ChatMessageSearchFilter(attachmentFilename = "scan", messageType = SearchMessageType.Attachment))
        )
        activity.click(activity.getString(fr.syvator.app.R.string.filter_sort_screen_clear_button_label))
        waitUntil("the result") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = FilterContract().parseResult(Activity.RESULT_OK, shadowOf(activity).resultIntent)
        assertEquals(ChatMessageSearchFilter(messageType = SearchMessageType.Attachment), result?.data)
    }

    @Test
    fun theUserSearchBarsTextNarrowsTheSearch() {
        val activity = open(FilterActivityPayload(SearchListIdentifier.Exchanges, ExchangeFilters(team = "cardio")))
        activity.click(activity.getString(fr.syvator.app.R.string.exchange_home_filter_sender_label))
        val placeholder = activity.getString(fr.syvator.app.R.string.filter_activity_search_user_app_bar_placeholder)
        // The search field is the node that shows the placeholder and accepts SetText.
        val field = { nodes(activity).firstOrNull { placeholder in it.texts() && SemanticsActions.SetText in it.config } }
        waitUntil("the user search bar") { field() != null }
        field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Carl"))
        waitUntil("the users found") { nodes(activity).any { "@carl-moss" in it.texts() } }
        // "@cardio-sec" shares "car" with the query "Carl", so it is dropped even though its start
        // matches that far.
        assertTrue(nodes(activity).none { "@cardio-sec" in it.texts() || "@ann-lee" in it.texts() })
    }

    @Test
    fun theProfessionSearchBarsTextNarrowsTheProfessions() {
        val activity = open(FilterActivityPayload(SearchListIdentifier.Users, UserFilter()))
        // The button sits below the form's first screen: the form's list scrolls down to it.
        val button = { nodes(activity).firstOrNull { "Rechercher une profession" in it.text() && SemanticsActions.OnClick in it.config } }
        // Each failed check scrolls the first scrollable node by 300 pixels; false.also keeps the
        // condition false while the scroll runs as a side effect, until the button is found.
        waitUntil("the profession search button") {
            button() != null || false.also { nodes(activity).first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 300f) }
        }
        button()!!.config[SemanticsActions.OnClick].action!!.invoke()
        val placeholder = activity.getString(fr.syvator.app.R.string.filter_activity_search_profession_app_bar_placeholder)
        val field = { nodes(activity).firstOrNull { placeholder in it.texts() && SemanticsActions.SetText in it.config } }
        waitUntil("the profession search bar") { field() != null }
        // The full list, with "Nurse", is awaited before typing, so Nurse's later absence comes
        // from the query and not from a list still loading.
        waitUntil("the professions listed") { nodes(activity).any { "Nurse" in it.texts() } }
        field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("doc"))
        // Typing "doc" leaves "Doctor" and drops "Nurse".
        waitUntil("the professions found") { nodes(activity).none { "Nurse" in it.texts() } }
        assertTrue(nodes(activity).any { "Doctor" in it.texts() })
    }
}
