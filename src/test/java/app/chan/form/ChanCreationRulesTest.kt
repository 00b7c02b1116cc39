package app.chan.form

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The chans home's creation button (TeamViewModel's canCreateChan) against the stand-in backend, as
 * the seed's `ann`: only a team member who holds the chan-creation right may create a chan.
 */
@RunWith(RobolectricTestRunner::class)
class ChanCreationRulesTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        // In `shared` ann holds the right; in `cardio` she is a member (an admin) without it.
        synchronized(backend.state) { backend.state.teams.getValue("shared").users.getValue("ann-lee").fields["rights"] = listOf("member", "chan-creation") }
        StandInBackend.signIn(backend, "ann")
        runBlocking { component.sessionRepository.get().syncAuth() }
        waitUntil("the teams' sessions") { listOf("shared", "cardio").all { component.teamSessionStore.get().getConfig(it) != null } }
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun aMemberWithTheChanCreationRightMayCreateAndNoOneElse() {
        val shared = StandInBackend.viewModel(TeamViewModel::class.java, mapOf("team" to "shared"))
        val cardio = StandInBackend.viewModel(TeamViewModel::class.java, mapOf("team" to "cardio"))
        waitUntil("the creation offered in shared") { shared.uiState.value.canCreateChan }
        assertFalse(cardio.uiState.value.canCreateChan)
    }
}
