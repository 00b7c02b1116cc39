package fr.syvator.app.ui.team.certification

import android.content.Intent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * Team certification (its activity, started as the app's Certification event starts it), against
 * the stand-in backend with "ann" signed in, uncertified in "cardio": she sees the document uploads
 * and Send, and the help text's "not professional" link, once confirmed, sends the certification as
 * not eligible.
 */
@RunWith(RobolectricTestRunner::class)
class TeamCertificationScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        synchronized(backend.state) {
            backend.state.accounts.getValue("ann").certifications["cardio"] = backend.state.certificationJson("cardio", "30-uncertified")
        }
        StandInBackend.signIn(backend, "ann")
        // The auth sync as the start runs it: the account, its certifications and its teams' sessions.
        runBlocking { component.sessionRepository.get().syncAuth() }
        waitUntil("the team's session") { component.teamSessionStore.get().getConfig("cardio") != null }
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun notProfessionalConfirmedSendsTheCertificationAsNotEligible() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), TeamCertificationActivity::class.java).putExtra("team", "cardio")
        Robolectric.buildActivity(TeamCertificationActivity::class.java, intent).setup()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Send").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Identity document").onFirst().assertExists()

        // The help text's first link ("notProfessional", CertificationResultHandler) opens the confirmation.
        compose.onNodeWithText("Not professional dialog", substring = true).performTouchInput { click(Offset(1f, 1f)) }
        compose.onNodeWithText("Confirm").performClick()

        val certification = { backend.state.accounts.getValue("ann").certifications.getValue("cardio")["status"] }
        waitUntil("the certification sent") { certification() == "10-not-eligible" }
        assertEquals(listOf("""POST /certification/cardio/ {"eligible":false}"""), backend.state.calls.filter { it.startsWith("POST /certification/") })
    }
}
