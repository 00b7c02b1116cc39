package fr.syvator.app.ui

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

/**
 * J13, the service status: the drawer's status entry (the router's Destination2.Status) opens the
 * status screen, which shows the service state the health check gave, its running incident's
 * texts and times, and the status page's address (the stand-in backend, "ann" signed in); its way back closes it.
 */
@RunWith(RobolectricTestRunner::class)
class StatusScreenTest {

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

    private fun local(instant: String) =
        Instant.parse(instant).atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm"))

    @Test
    fun theStatusEntryShowsTheServiceStateAndItsIncident() {
        // An outage since an hour ago, announced to end in two hours.
        val now = Instant.now().truncatedTo(ChronoUnit.MINUTES)
        val (started, ends) = now.minus(1, ChronoUnit.HOURS).toString() to now.plus(2, ChronoUnit.HOURS).toString()
        backend.state.incidents += mapOf("slug" to "i1", "title" to "Chat outage", "description" to "Messages are late",
            "message" to "We are on it", "state" to "down", "startedAt" to started, "endedAt" to ends, "updatedAt" to null)
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = launchSignedIn()
        val component = (app as PandaLabApp).generatedComponent() as AppComponent2
        // The drawer's status poll (SideBarViewModel.pollStatus) asks the health check the same way.
        runBlocking { component.statusRepository.get().checkHealth() }

        component.router.get().showTab(Destination2.Status)
        waitUntil("the status screen") { shadowOf(activity).peekNextStartedActivity()?.component?.className == StatusActivity::class.java.name }
        val status = Robolectric.buildActivity(StatusActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()

        compose.waitUntil(5_000) { compose.onAllNodesWithText("Check status: Check status down").fetchSemanticsNodes().isNotEmpty() }
        listOf("Chat outage", "Messages are late", "We are on it", "Activity incident duration", "Activity incident start",
            local(started), "Activity incident end", local(ends)).forEach {
            compose.onNode(hasScrollAction() and hasAnyDescendant(hasText("We are on it"))).performScrollToNode(hasText(it))
        }
        compose.onNodeWithText("http://localhost/").assertExists()
        // The top bar's way back (the page's one other button) closes the screen.
        compose.onNode(hasClickAction() and !hasText("http://localhost/") and
            hasAnyAncestor(hasAnyDescendant(hasText("Check status: Check status down")))).performClick()
        assertTrue(status.isFinishing)
    }
}
