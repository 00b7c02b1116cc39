package app.snooze2

import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.domain.entities.track.TeamSettingsUpdateGlobalNotificationRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.notifications

/**
 * The team notification settings (J50), signed in as the seed's "ann" on the stand-in backend: a
 * change that changes nothing is not sent, a real one is kept as the member's setting in the team.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsViewModelTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        launchSignedIn()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun anEmptyChangeIsNotSentAndARealOneIsKept() {
        val viewModel = StandInBackend.viewModel(NotificationSettingsViewModel::class.java, mapOf("team" to "shared"))
        val patches = { backend.state.calls.filter { it.startsWith("PATCH /shared/api/track/notification/") } }
        viewModel.updateGlobalNotification(TeamSettingsUpdateGlobalNotificationRequest())
        viewModel.updateGlobalNotification(TeamSettingsUpdateGlobalNotificationRequest(isMentionsOnly = true))
        waitUntil("the change") { synchronized(backend.state) { backend.state.notifications.of("shared", "ann").general["isMentionsOnly"] == true } }
        assertEquals(1, patches().size)
    }
}
