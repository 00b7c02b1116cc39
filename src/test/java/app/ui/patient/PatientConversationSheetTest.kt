/*
 * Runs the app under Robolectric and walks from a patient record to a chan's conversation through
 * Compose, against a backend whose state start() seeds before any screen opens. start() grants the
 * user's rights and adds one patient and one public chan whose title contains the patient's name.
 * The test then navigates to the record, clicks the conversation button, waits for the sheet to
 * list that chan and clicks it. Success is judged by the nav back stack's slug argument, not by
 * anything drawn.
 */
package app.ui.patient

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.R
import fr.syvator.app.domain.entities.patient.PatientType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.Chats
import stubs.backend.chats
import java.time.Instant

/**
 * A generic patient's conversations (J64) from the app's start, as the seed's `ann` in `cardio` with the
 * chan-creation right: the record's conversation button opens the chan selection sheet
 * (ChanSelectionSheet, its create row ConversationItemContent), which lists the chans found
 * under the patient's name; a row opens that chan's conversation.
 */
@RunWith(RobolectricTestRunner::class)
class PatientConversationSheetTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        // Edits to backend.state are made while holding its monitor, as everywhere in these tests.
        synchronized(backend.state) {
            backend.state.teams.getValue("cardio").users.getValue("ann-lee").fields["rights"] = listOf("member", "chan-creation", "patient-document", "patient-edition")
            backend.state.clinical.of("cardio").patients["p1"] = mutableMapOf("slug" to "p1", "lastname" to "Martin", "firstname" to "Anne",
                "doctors" to listOf("ann-lee"), "entities" to emptyList<String>(), "isArchived" to false)
            // The chan's title, "MARTIN Anne care", is the exact text the test later waits for and
            // clicks; isPublic is set after construction.
            backend.state.chats.chans["cardio:martin-care"] = Chats.Chan("cardio", "martin-care", "MARTIN Anne care", Instant.now()).apply { isPublic = true }
        }
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theConversationButtonListsThePatientsChansAndOpensOne() {
        val activity = launchSignedIn()
        activity.navController.navigate(R.id.patients_details_fragment, bundleOf("team" to "cardio", "patientSlug" to "p1", "patientType" to PatientType.Generic))
        val fab = activity.getString(R.string.patient_details_generic_fab_conversation_label)
        // True once at least one node carries exactly this text; an empty match gives an empty
        // list, so the check can be polled before the screen is drawn.
        val shown = { text: String -> compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        // 10_000 is the timeout in milliseconds for the record to draw its button.
        compose.waitUntil(10_000) { shown(fab) }
        compose.onNodeWithText(fab).performClick()

        compose.waitUntil(10_000) { shown("MARTIN Anne care") }
        // The sheet's create row is drawn alongside the chan rows.
        assertEquals(true, shown(activity.getString(R.string.patient_conversation_bottom_sheet_list_item_conversation_label)))
        compose.onNodeWithText("MARTIN Anne care").performClick()
        // This is the StubBackendSignedin helper, not the compose rule's; it polls until the
        // destination's slug argument equals the part of the chan's key after "cardio:".
        waitUntil("the chan's conversation") { activity.navController.currentBackStackEntry?.arguments?.getString("slug") == "martin-care" }
    }
}
