package fr.syvator.app.ui.account

import androidx.compose.runtime.snapshots.Snapshot
import app.testing.StubBackendPeople2
import app.testing.StubBackendPeople2.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account home: the signed-in account beside the last team, and the tab the user picked. */
@RunWith(RobolectricTestRunner::class)
class AccountViewModelTest {

    private val backend = StubBackendPeople2 { _, _ -> 404 to "{}" }

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theHomeShowsTheSignedInAccountAndTheTabPicked() {
        backend.component.sharedPreferencesHelper.get().lastTeam.value = "t"
        val viewModel = backend.viewModel(AccountViewModel::class.java)
        val collecting = backend.collect(viewModel.uiState)
        val shown = { Snapshot.sendApplyNotifications(); viewModel.uiState.value.let { "${it.account?.slug} ${it.team} ${it.currentTab}" } }
        waitFor { shown() == "null t 0" }

        backend.signIn()
        waitFor { shown() == "me t 0" }
        viewModel.dispatch(AccountHomeEvent.OnTabSelected(2))
        waitFor { shown() == "me t 2" }
        collecting.cancel()
    }
}
