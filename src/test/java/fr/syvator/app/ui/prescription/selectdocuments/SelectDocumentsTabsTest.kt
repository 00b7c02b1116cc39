/*
 * Robolectric tests that drive the select-documents screen through a signed-in activity against
 * StandInBackend, as a user would. Before each test a backend starts, "ann" signs in and her user
 * gets one organization; after it the backend stops. Each test then launches the activity,
 * navigates to select_documents_fragment for team "cardio", waits for nodes through
 * compose.waitUntil and acts on them. Backend state is read and written under
 * synchronized(backend.state). The two failure tests call backend.close() only after the screen
 * has loaded, so the later tap, not the loading, is what fails.
 */
package fr.syvator.app.ui.prescription.selectdocuments

import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prescription.DocumentTab
import stubs.backend.Backend

/**
 * The select-documents screen (J72) from the app's start, as the seed's `ann` writing a new prescription in
 * `cardio`: its tab row is ChipRowComposable, a tab's tap (ActionLambda kind 0)
 * selecting that tab in the screen's view model, and that tab alone shown selected; the packs' search field
 * (PrescriptionPackItemContent) filters them by name.
 */
@RunWith(RobolectricTestRunner::class)
class SelectDocumentsTabsTest {

    /**
     * An empty compose rule starts no activity itself; it finds the Compose content of the
     * activity that launchSignedIn starts, so every test launches one before querying nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        // Her organization: the screen's default doctor comes with her first one.
        synchronized(backend.state) {
            // getValue throws if the seed has no team "cardio" or no user "ann-lee", so setup
            // fails at once instead of the screen lacking its doctor.
            backend.state.teams.getValue("cardio").users.getValue("ann-lee").fields["organizations"] = listOf(mapOf("slug" to "clinic", "name" to "Clinic",
                "identifier" to mapOf("type" to "finess", "value" to "750000001")))
        }
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun aTabsTapSelectsIt() {
        val activity = launchSignedIn()
        // bundleOf accepts the null value, so the fragment gets a "slug" key whose value is null.
        activity.navController.navigate(R.id.select_documents_fragment, bundleOf("team" to "cardio", "slug" to null))
        // The label comes from the tab's own string resource, so the test follows the app's locale
        // instead of a fixed text.
        val packs = activity.getString(DocumentTab.Pack.labelRes)
        // onAllNodesWithText returns an empty list rather than failing, which makes it usable
        // inside a polling wait; onNodeWithText fails on zero or several matches.
        compose.waitUntil(10_000) { compose.onAllNodesWithText(packs).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(packs).performClick()
        // Selection goes through the view model, so it shows only after recomposition; a node with
        // the label but not yet selected keeps the wait going.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(packs) and isSelected()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(activity.getString(DocumentTab.Template.labelRes)).assertIsNotSelected()
    }

    @Test
    fun aModelsStarStarsIt() {
        val activity = launchSignedIn()
        activity.navController.navigate(R.id.select_documents_fragment, bundleOf("team" to "cardio", "slug" to null))
        // Waiting for a model's row ensures the list has loaded before toggleable nodes are
        // indexed.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Paracetamol 1 g").fetchSemanticsNodes().isNotEmpty() }

        // The first row's star (the models come by name: Amoxicillin first).
        compose.onAllNodes(isToggleable())[0].assertIsOff().performClick()

        // LoadModelReference sends the star; the server's answer turns it on.
        compose.waitUntil(10_000) { compose.onAllNodes(isToggleable() and isOn()).fetchSemanticsNodes().isNotEmpty() }
        // Checked under the same lock the setup writes with, against the clinical state the star
        // request changed.
        synchronized(backend.state) { assertTrue("model-amoxicillin" in backend.state.clinical.of("cardio").starred) }
    }

    @Test
    fun aFailedStarShowsItsSnackbar() {
        val activity = launchSignedIn()
        activity.navController.navigate(R.id.select_documents_fragment, bundleOf("team" to "cardio", "slug" to null))
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Paracetamol 1 g").fetchSemanticsNodes().isNotEmpty() }
        // The server goes away: the star fails.
        backend.close()

        // The star's request is sent after close(), so it cannot connect.
        compose.onAllNodes(isToggleable())[0].performClick()

        // PlSnackbarHost shows the star's error.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Failed to connect", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aFailedPackSearchShowsItsSnackbar() {
        val activity = launchSignedIn()
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        // The team's API services must exist before the server closes; otherwise the failure would
        // not come from the pack search.
        waitUntil("the team's services") { component.teamApiStore.get().get("cardio") != null }
        activity.navController.navigate(R.id.select_documents_fragment, bundleOf("team" to "cardio", "slug" to null))
        val packs = activity.getString(DocumentTab.Pack.labelRes)
        compose.waitUntil(10_000) { compose.onAllNodesWithText(packs).fetchSemanticsNodes().isNotEmpty() }
        // The server goes away: the pack search fails.
        backend.close()

        // Switching to the packs tab starts the pack search, now against a closed server.
        compose.onNodeWithText(packs).performClick()

        // DocumentsSnackbarHost shows the search's error.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Failed to connect", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun thePacksSearchFieldFiltersThemByName() {
        val activity = launchSignedIn()
        activity.navController.navigate(R.id.select_documents_fragment, bundleOf("team" to "cardio", "slug" to null))
        val packs = activity.getString(DocumentTab.Pack.labelRes)
        compose.waitUntil(10_000) { compose.onAllNodesWithText(packs).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(packs).performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Flu").fetchSemanticsNodes().isNotEmpty() }

        // PrescriptionPackItemContent: its text is the packs' name filter.
        compose.onNode(hasSetTextAction()).performTextInput("cold")
        // "cold" matches no pack named "Flu", so the row must disappear.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Flu").fetchSemanticsNodes().isEmpty() }
        // performTextInput inserts at the cursor, so without clearing the field would read
        // "coldflu".
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("flu")
        // The lowercase query must bring back "Flu", so the name filter ignores case.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Flu").fetchSemanticsNodes().isNotEmpty() }
    }
}
