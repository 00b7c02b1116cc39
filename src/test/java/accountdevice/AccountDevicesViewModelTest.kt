package accountdevice

import accountdevice.AccountDevicesViewModel.ListItem
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.State

/**
 * The account's devices and sessions (J20), with the app's own view-model component, against the stand-in
 * backend: the seed's account "ann" signed in on this device and on two others; the balancer's session list,
 * current session first, and the revoke calls, whose revoked sessions are gone from the backend's state.
 */
@RunWith(RobolectricTestRunner::class)
class AccountDevicesViewModelTest {

    private lateinit var backend: Backend
    private lateinit var current: State.Session
    private lateinit var others: List<State.Session>

    @Before
    fun start() {
        backend = StandInBackend.start()
        current = StandInBackend.signInSynced(backend, "ann")
        others = synchronized(backend.state) {
            listOf("Phone", "Tablet").map { backend.state.newSession(backend.state.accounts.getValue("ann"), it) }
        }
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    private fun sessions(viewModel: AccountDevicesViewModel) =
        viewModel.state.value.dataSource.filterIsInstance<ListItem.Session>().map { it.session.apiKey to it.state.expanded }

    @Test
    fun theSessionsLoadCurrentFirstAndRevokeAllKeepsThisDevice() {
        val viewModel = StandInBackend.viewModel(AccountDevicesViewModel::class.java)
        viewModel.dispatch(DevicesAction.Reload)
        waitUntil("!viewModel.state.value.loading && sessions(viewModel).size == 3") { !viewModel.state.value.loading && sessions(viewModel).size == 3 }

        val items = viewModel.state.value.dataSource
        assertEquals(ListItem.Title(R.string.account_devices_last_connection_title), items[0])
        assertEquals(ListItem.Title(R.string.account_devices_connected_title), items[3])
        assertEquals(ListItem.RevokeAll, items.last())
        // Only the current session starts expanded.
        assertEquals(current.apiKey to true, sessions(viewModel).first())
        assertEquals(others.map { it.apiKey to false }.toSet(), sessions(viewModel).drop(1).toSet())

        viewModel.dispatch(DevicesAction.RevokeAll)
        waitUntil("!viewModel.state.value.revokeLoading && sessions(viewModel).size == 1") { !viewModel.state.value.revokeLoading && sessions(viewModel).size == 1 }
        assertEquals(listOf(current.apiKey), backend.state.sessions.keys.toList())
        // A single session leaves no revoke-all button.
        assertFalse(viewModel.state.value.dataSource.contains(ListItem.RevokeAll))
    }

    /** A session another device revoked meanwhile: the backend refuses, the row stays, its button comes back, the reason shows. */
    @Test
    fun aRefusedRevokeKeepsTheSessionReEnablesItsButtonAndTellsWhy() {
        val viewModel = StandInBackend.viewModel(AccountDevicesViewModel::class.java)
        viewModel.load()
        waitUntil("sessions(viewModel).size == 3") { sessions(viewModel).size == 3 }
        synchronized(backend.state) { backend.state.sessions.remove(others[0].apiKey) }
        assertNull(viewModel.pendingRevokeFlow.value)

        viewModel.dispatch(DevicesAction.OnRevokeClicked(others[0].apiKey))
        waitUntil("viewModel.pendingRevokeFlow.value != null") { viewModel.pendingRevokeFlow.value != null }
        assertEquals("Unknown session", viewModel.pendingRevokeFlow.value!!.message)
        assertEquals(3, sessions(viewModel).size)
        waitUntil("viewModel.state.value.dataSource.filterIsInstance<ListItem.Session>().all { it.state.revokeButtonEnabled }") { viewModel.state.value.dataSource.filterIsInstance<ListItem.Session>().all { it.state.revokeButtonEnabled } }
    }
}
