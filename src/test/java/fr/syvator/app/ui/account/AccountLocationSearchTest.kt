/*
 * Goes through the workplace zip code flow. After signing in as "ann", the router opens the
 * account home for "cardio", and taps reach the professional information tab and then its
 * workplace page. The test scrolls to the zip code entry and taps it, then waits for navigation to
 * the search fragment. It types "69", drives the main looper until "69001 Lyon" is listed and
 * picks it. It then expects to be back on the account home with that city in the form. The helpers
 * `shown` and `scrollUntilShown` match text as a substring and try every scrollable list.
 */
package fr.syvator.app.ui.account

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.backend.Backend

/**
 * J84 from the account home: the professional information's workplace tab of a team has the zip
 * code entry, which opens the city search page (TeamSettingsLocationFragment); the city chosen
 * there comes back into the tab's location form.
 */
@RunWith(RobolectricTestRunner::class)
class AccountLocationSearchTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /**
     * With `substring = true`, a node whose text only contains the given text also counts.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /** The workplace form is a lazy list: a later field is composed once scrolled to. */
    private fun scrollUntilShown(text: String) = compose.waitUntil(10_000) {
        // Every node with a scroll-to-index action is tried, because more than one lazy list can
        // be on screen.
        val lists = compose.onAllNodes(hasScrollToIndexAction())
        // `runCatching` ignores the failure from a list that lacks the text, so the other lists
        // are still tried.
        lists.fetchSemanticsNodes().indices.forEach { runCatching { lists[it].performScrollToNode(hasText(text)) } }
        // The enclosing `waitUntil` repeats the scrolling until the text is composed, for at most
        // 10 s.
        shown(text)
    }

    @Test
    fun theCityChosenInTheSearchPageComesBackIntoTheWorkplaceForm() {
        val activity = launchSignedIn()
        val router = (ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2).router.get()
        router.navigateTo(Destination.AccountHome("cardio"))
        waitUntil("the account home") { activity.navController.currentDestination?.id == R.id.account_home_fragment }

        compose.onNodeWithText(activity.getString(R.string.team_settings_tab_professional_information)).performClick()
        compose.onNodeWithText(activity.getString(R.string.team_settings_professional_information_workplace_title)).performClick()
        scrollUntilShown("Location form zipcode")
        // Tapping the zip code entry is what moves navigation to the city search page.
        compose.onNodeWithText("Location form zipcode").performClick()
        waitUntil("the city search") { activity.navController.currentDestination?.id == R.id.team_settings_location_search_fragment }

        compose.waitUntil(10_000) { shown("Zipcode select list") }
        // `onNode` needs exactly one match, so this expects the search page to have a single text
        // field.
        compose.onNode(hasSetTextAction()).performTextInput("69")
        // The search waits for the typing to pause (250 ms of the main looper's clock).
        waitUntil("the cities") {
            // Sends out the snapshot changes from the typed text, so the search sees the new
            // query.
            Snapshot.sendApplyNotifications()
            // Each round moves the main looper's clock on by 50 ms, so the 250 ms pause has passed
            // after about five rounds.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            shown("69001 Lyon")
        }
        compose.onNodeWithText("69001 Lyon").performClick()

        // Picking a city must bring navigation back to the account home.
        waitUntil("back on the account home") { activity.navController.currentDestination?.id == R.id.account_home_fragment }
        // The chosen city has to reappear in the workplace form, scrolled into view because the
        // list is lazy.
        scrollUntilShown("69001 Lyon")
    }
}
