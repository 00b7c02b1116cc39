package app.snooze

import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import io.github.brarotro.kotoseform.fields.ButtonField
import io.github.brarotro.kotoseform.fields.InputField
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.notifications

/**
 * SnoozeViewModel's own form, signed in as the seed's "ann" on the stand-in backend: the away
 * message typed into it and its apply button snooze the team with that message, with no end; its
 * TeamsNotificationWatcher follows the account's teams with their stored settings.
 */
@RunWith(RobolectricTestRunner::class)
class SnoozeFormRulesTest {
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
    fun applySnoozesTheTeamWithTheAwayMessage() {
        val viewModel = StandInBackend.viewModel(SnoozeViewModel::class.java, mapOf("team" to "shared"))
        (viewModel.form.getFieldByTag("away-message") as InputField).setValue("Back on Monday")

        (viewModel.form.getFieldByTag("apply-button") as ButtonField).onClick()

        waitUntil("the snooze saved") { viewModel.state.value.finish }
        val general = synchronized(backend.state) { backend.state.notifications.of("shared", "ann").general.toMap() }
        assertEquals(true, general["isSnoozed"])
        assertEquals("Back on Monday", general["snoozeMessage"])
        assertEquals(null, general["snoozedUntil"])
    }

    @Test
    fun followsTheAccountsTeamsWithTheirSettings() {
        val viewModel = StandInBackend.viewModel(SnoozeViewModel::class.java, mapOf("team" to "shared"))

        waitUntil("the team followed with its settings") {
            viewModel.aggregatedTeams.any { it.team.slug == "shared" && it.notification != null }
        }
    }
}
