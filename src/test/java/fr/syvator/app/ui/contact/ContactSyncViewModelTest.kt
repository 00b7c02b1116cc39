package fr.syvator.app.ui.contact

import app.testing.StubBackendPeople2
import app.testing.StubBackendPeople2.Companion.waitFor
import fr.syvator.app.domain.entities.BaseContact
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Syncing the phone's contacts: a refused sync shows the server's words and leaves the onboarding
 * step open; a sync that goes through sends the contacts, ends the screen and hides the step.
 */
@RunWith(RobolectricTestRunner::class)
class ContactSyncViewModelTest {

    @Volatile
    private var status = 500

    private val backend = StubBackendPeople2 { call, _ ->
        if (call == "POST /contact/sync/") status to (if (status == 200) """{"synchronized":1}""" else """{"error":"Sync failed"}""") else 404 to "{}"
    }

    @Before
    fun start() {
        backend.start()
        backend.signIn()
        backend.signInTeam("t")
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun aRefusedSyncIsShownAndOneThatGoesThroughHidesTheStep() {
        val viewModel = backend.viewModel(ContactSyncViewModel::class.java, mapOf("team" to "t"))
        val contacts = arrayListOf(BaseContact("Ann", "Lee", listOf("+33600000001"), emptyList()))
        runBlocking { viewModel.syncContacts(contacts) }
        assertEquals("Sync failed", viewModel.snackbarEvents.value!!.message)
        assertEquals(false, viewModel.uiState.value.done)
        assertEquals(false, viewModel.uiState.value.hideRejectButton)

        status = 200
        runBlocking { viewModel.syncContacts(contacts) }
        assertEquals(true, viewModel.uiState.value.done)
        assertEquals(null, viewModel.snackbarEvents.value)
        assertEquals("""POST /contact/sync/ {"contacts":[{"firstname":"Ann","lastname":"Lee","phones":["+33600000001"],"emails":[]}]}""",
            backend.calls.last())
        waitFor { viewModel.uiState.value.hideRejectButton }
    }
}
