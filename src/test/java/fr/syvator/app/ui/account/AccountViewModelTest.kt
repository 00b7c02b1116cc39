package fr.syvator.app.ui.account

import androidx.compose.runtime.snapshots.Snapshot
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import fr.syvator.app.PandaLabApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import stubs.backend.Backend

/**
 * The account home, against the stand-in backend: the signed-in account ("ann") beside the last
 * team, and the tab the user picked.
 */
@RunWith(RobolectricTestRunner::class)
class AccountViewModelTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theHomeShowsTheSignedInAccountAndTheTabPicked() {
        // Written before the view model is created, so "cardio" is already stored when the state
        // is first built.
        component.sharedPreferencesHelper.get().lastTeam.value = "cardio"
        val viewModel = StandInBackend.viewModel(AccountViewModel::class.java)
        // A collector stays on uiState until the end of the test, so the state's value is read
        // while something is collecting it.
        val collecting = CoroutineScope(Dispatchers.Main).launch { viewModel.uiState.collect {} }
        // The snapshot's apply notifications are sent first, so Compose state written elsewhere
        // shows up here. An account of null prints as "null", giving "null cardio 0" before
        // sign-in.
        val shown = { Snapshot.sendApplyNotifications(); viewModel.uiState.value.let { "${it.account?.slug} ${it.team} ${it.currentTab}" } }
        waitUntil("no account") { shown() == "null cardio 0" }

        StandInBackend.signInSynced(backend, "ann")
        waitUntil("the account") { shown() == "ann cardio 0" }
        // Tab indices start at 0, so 2 is the third tab.
        viewModel.dispatch(AccountHomeEvent.OnTabSelected(2))
        waitUntil("the tab") { shown() == "ann cardio 2" }
        collecting.cancel()
    }
}
