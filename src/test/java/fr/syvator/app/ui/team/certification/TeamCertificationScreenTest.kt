package fr.syvator.app.ui.team.certification

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.testing.ComposeMainDispatcher
import app.testing.StubBackendPeople2
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.domain.entities.Certification
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Team certification (its activity, started as the app's Certification event starts it): an
 * uncertified member sees the document uploads and Send, and "not professional", once confirmed,
 * sends the certification as not eligible.
 */
@RunWith(RobolectricTestRunner::class)
class TeamCertificationScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = StubBackendPeople2 { call, _ ->
        when (call) {
            "POST /certification/t/" -> 200 to """{"team":"t","isDocumentsMandatory":true,"status":"10-not-eligible",
                |"isArchived":false}""".trimMargin()
            else -> 404 to "{}"
        }
    }

    @Before
    fun start() {
        ComposeMainDispatcher.reset()
        backend.start()
        backend.signIn()
        backend.signInTeam("t")
        backend.component.dataStoreSessionCache.get().certifications.put("t", Certification(
            "t", true, null, Certification.Status.UNCERTIFIED.raw, null, null, null, null, null, false, null))
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun notProfessionalConfirmedSendsTheCertificationAsNotEligible() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), TeamCertificationActivity::class.java).putExtra("team", "t")
        Robolectric.buildActivity(TeamCertificationActivity::class.java, intent).setup()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Send").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Identity document").onFirst().assertExists()

        compose.onNodeWithText("Not professional dialog").performClick()
        compose.onNodeWithText("Confirm").performClick()

        waitUntil("backend.calls.any { it.startsWith(\"POST /certification/t/\") }") { backend.calls.any { it.startsWith("POST /certification/t/") } }
        assertEquals("""POST /certification/t/ {"eligible":false}""", backend.calls.single { it.startsWith("POST /certification/t/") })
    }
}
