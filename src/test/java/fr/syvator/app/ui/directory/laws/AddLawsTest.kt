/*
 * Tests the add_laws sheet. Before each test it starts the backend, writes one entity, en1, into
 * the backend's people store under a lock, and signs ann in. Each test launches the signed-in main
 * activity, navigates to add_laws with a team and an entity, then polls until texts show or the
 * view model finishes loading. The laws() helper reaches the sheet's fragment inside the nav host
 * to read its view model's loading and error state.
 */
package fr.syvator.app.ui.directory.laws

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.R
import fr.syvator.app.ui.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * An entity's legal information sheet (the nav graph's `add_laws`), opened in the app signed in as the
 * seed's `ann` of `cardio`: it shows the entity's rights as the backend holds them, the members' and the
 * assistants' under their titles; an entity the backend doesn't know gives the error's snackbar.
 */
@RunWith(RobolectricTestRunner::class)
class AddLawsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        // The backend's state is also read by its request handling, so it is written under its own
        // monitor.
        synchronized(backend.state) {
            // Only en1 is seeded, so any other slug, such as en9, is unknown to the backend.
            // userRights and assistantRights hold the texts the first test waits for, and ann-lee
            // is listed as an admin member.
            backend.state.people.entities["en1"] = mutableMapOf("slug" to "en1", "team" to "cardio", "name" to "Cardio care", "topEntity" to null,
                "isArchived" to false, "created" to "2026-12-01T08:00:00.000Z", "userMedicalShareUserToAdmin" to emptyList<String>(),
                "userMedicalShareUserToAssistant" to emptyList<String>(), "userMedicalShareUserToUser" to emptyList<String>(),
                "userRights" to listOf("visio", "prescription"), "assistantRights" to listOf("teleconsult"),
                "members" to linkedMapOf("ann-lee" to mutableListOf("admin")))
        }
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    private fun open(entity: String): MainActivity {
        val activity = launchSignedIn()
        // Team stays cardio; only the entity differs between the two tests.
        activity.navController.navigate(R.id.add_laws, bundleOf("team" to "cardio", "entity" to entity))
        return activity
    }

    /**
     * fetchSemanticsNodes returns without asserting, so this can be polled by waitUntil. It is
     * true when at least one node carries exactly this text.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * singleOrNull gives null while the sheet is not yet in the nav host, so callers use safe
     * calls until it appears.
     */
    private fun MainActivity.laws() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.fragments.filterIsInstance<AddLaws>().singleOrNull()

    @Test
    fun theSheetShowsTheEntitysRightsUnderTheirTitles() {
        open("en1")
        // all(::shown) needs every one of the five texts present in the same poll, titles and
        // rights alike.
        waitUntil("the entity's rights") { listOf("Members' rights", "visio", "prescription", "Assistants' rights", "teleconsult").all(::shown) }
    }

    @Test
    fun anEntityTheBackendDoesNotKnowGivesTheErrorsSnackbar() {
        val activity = open("en9")
        // The error is read only after loadingState turns false, so typeState holds the load's
        // outcome.
        waitUntil("the load's end") { activity.laws()?.viewModel?.loadingState?.value == false }
        // The words come from the view model rather than being written out, so the check holds
        // whatever message the error carries.
        val message = activity.laws()!!.viewModel.typeState.value!!.message
        waitUntil("the snackbar") { shown(message) }
    }
}
