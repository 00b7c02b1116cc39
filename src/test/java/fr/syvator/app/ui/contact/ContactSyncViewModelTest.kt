package fr.syvator.app.ui.contact

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.BaseContact
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * Syncing the phone's contacts (J56) and the contact list (J55), against the stand-in backend with
 * "ann" signed in and her teams' sessions loaded: a sync the backend refuses shows its words and
 * leaves the onboarding step open; one that goes through ends the screen and hides the step, and
 * the colleague found by phone is in the team's contact list after a restart (the app's stores
 * emptied, the list loaded again from the backend).
 */
@RunWith(RobolectricTestRunner::class)
class ContactSyncViewModelTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signInAndSyncAuth(backend, "ann", "shared")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun aRefusedSyncIsShownAndOneThatGoesThroughPutsTheColleagueInTheContactsAfterARestart() {
        val viewModel = StandInBackend.viewModel(ContactSyncViewModel::class.java, mapOf("team" to "shared"))
        // Bob's phone, as the phone's address book holds it.
        val contacts = arrayListOf(BaseContact("Bob", "Ray", listOf("+33600000002"), emptyList()))
        val ann = synchronized(backend.state) { backend.state.teams.getValue("shared").users.remove("ann-lee")!! }
        runBlocking { viewModel.syncContacts(contacts) }
        assertEquals("Not a member of shared", viewModel.snackbarEvents.value!!.message)
        assertEquals(false, viewModel.uiState.value.done)
        assertEquals(false, viewModel.uiState.value.hideRejectButton)

        synchronized(backend.state) { backend.state.teams.getValue("shared").users["ann-lee"] = ann }
        runBlocking { viewModel.syncContacts(contacts) }
        assertEquals(true, viewModel.uiState.value.done)
        assertEquals(null, viewModel.snackbarEvents.value)
        waitUntil("the step hidden") { viewModel.uiState.value.hideRejectButton }

        // A restart: nothing of the contacts is left in the app; the list loads them from the backend.
        component.contactStore.get().store.clearAll()
        val list = StandInBackend.viewModel(ContactHomeViewModel::class.java, mapOf("team" to "shared"))
        waitUntil("the contacts") { list.uiState.value.contacts.all.isNotEmpty() }
        assertEquals(listOf("bob-ray"), list.uiState.value.contacts.all.map { it.slug })
    }
}
