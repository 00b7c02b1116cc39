package accountdevice

import accountdevice.AccountDevicesViewModel.ListItem
import app.testing.StubBackendPeople2
import app.testing.StubBackendPeople2.Companion.waitFor
import fr.syvator.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The account's devices and sessions (J20): the balancer's session list, current session first,
 * and the revoke calls, with the app's own view-model component and a local stub server.
 */
@RunWith(RobolectricTestRunner::class)
class AccountDevicesViewModelTest {

    @Volatile
    private var revokeStatus = 200

    private val backend = StubBackendPeople2 { call, _ ->
        when (call) {
            "GET /session/detail/me/" -> 200 to """{"sessions":[
                |${session("k1", current = false, created = "2026-01-02T10:00:00Z")},
                |${session("k2", current = true, created = "2026-03-04T10:00:00Z")},
                |${session("k3", current = false, created = null)}]}""".trimMargin()
            "POST /session/detail/me/revoke/" -> revokeStatus to if (revokeStatus == 200) "{}" else """{"error":"Revoke refused"}"""
            else -> 404 to "{}"
        }
    }

    private fun session(key: String, current: Boolean, created: String?) =
        """{"apiKey":"$key","name":"Phone $key","version":"1.0","application":".mobile.app","os":"android",
            |"created":${created?.let { "\"$it\"" }},"lastUse":null,"ssoSession":null,"fcm":false,"isCurrent":$current}""".trimMargin()

    @Before
    fun start() {
        backend.start()
        backend.signIn()
    }

    @After
    fun stop() = backend.stop()

    private fun sessions(viewModel: AccountDevicesViewModel) =
        viewModel.state.value.dataSource.filterIsInstance<ListItem.Session>()
            .map { "${it.session.apiKey} ${it.state.expanded} ${it.state.revokeButtonEnabled}" }

    @Test
    fun theSessionsLoadCurrentFirstAndRevokeAllKeepsThisDevice() {
        val viewModel = backend.viewModel(AccountDevicesViewModel::class.java)
        viewModel.dispatch(DevicesAction.Reload)
        waitFor { !viewModel.state.value.loading && sessions(viewModel).size == 3 }

        val items = viewModel.state.value.dataSource
        assertEquals(ListItem.Title(R.string.account_devices_last_connection_title), items[0])
        assertEquals(ListItem.Title(R.string.account_devices_connected_title), items[3])
        assertEquals(ListItem.RevokeAll, items.last())
        // Only the current session starts expanded; a click toggles the one clicked.
        assertEquals(listOf("k2 true true", "k1 false true", "k3 false true"), sessions(viewModel))
        viewModel.dispatch(DevicesAction.OnItemClicked("k1"))
        waitFor { sessions(viewModel)[1] == "k1 true true" }

        viewModel.dispatch(DevicesAction.RevokeAll)
        waitFor { !viewModel.state.value.revokeLoading && sessions(viewModel).size == 1 }
        assertTrue(backend.calls.contains("""POST /session/detail/me/revoke/ {"apiKeys":["k1","k3"]}"""))
        assertEquals(listOf("k2 true true"), sessions(viewModel))
        // A single session leaves no revoke-all button.
        assertFalse(viewModel.state.value.dataSource.contains(ListItem.RevokeAll))
    }

    @Test
    fun aRefusedRevokeKeepsTheSessionReEnablesItsButtonAndTellsWhy() {
        val viewModel = backend.viewModel(AccountDevicesViewModel::class.java)
        viewModel.load()
        waitFor { sessions(viewModel).size == 3 }
        revokeStatus = 500
        assertNull(viewModel.pendingRevokeFlow.value)

        viewModel.dispatch(DevicesAction.OnRevokeClicked("k1"))
        waitFor { viewModel.pendingRevokeFlow.value != null }
        assertEquals("Revoke refused", viewModel.pendingRevokeFlow.value!!.message)
        assertEquals(listOf("k2 true true", "k1 false true", "k3 false true"), sessions(viewModel))
    }
}
