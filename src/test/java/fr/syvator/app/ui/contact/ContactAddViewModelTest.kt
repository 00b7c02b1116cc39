package fr.syvator.app.ui.contact

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import io.github.brarotro.kotoseform.fields.InputField
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * Adding a contact (J55), against the stand-in backend with "ann" signed in and her teams' sessions
 * loaded: the e-mail searched, then the contact form's names, make a contact of the user's, which
 * is in the team's contact list after a restart (the app's stores emptied, the list loaded again
 * from the backend), and an invitation of the team.
 */
@RunWith(RobolectricTestRunner::class)
class ContactAddViewModelTest {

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
    fun aContactAddedIsInTheContactsAfterARestart() {
        val add = StandInBackend.viewModel(ContactAddViewModel::class.java, mapOf("team" to "shared"))
        (add.newContactForm.value.getFieldByTag("email") as InputField).value = "eve@example.org"
        add.submitSearchForm()
        waitUntil("the checked contact") { add.uiState.value.step is ContactAddViewModel.Step.CheckedContact }
        (add.contactForm.getFieldByTag("firstname") as InputField).value = "Eve"
        (add.contactForm.getFieldByTag("lastname") as InputField).value = "Stone"
        add.submitPrilaTor()
        waitUntil("the chans step") { add.uiState.value.step is ContactAddViewModel.Step.Configuration2 }

        // A restart: nothing of the contacts is left in the app; the list loads them from the backend.
        component.contactStore.get().store.clearAll()
        val list = StandInBackend.viewModel(ContactHomeViewModel::class.java, mapOf("team" to "shared"))
        waitUntil("the contacts") { list.uiState.value.contacts.all.isNotEmpty() }
        assertEquals(listOf("Eve Stone"), list.uiState.value.contacts.all.map {
            (it as ContactHomeViewModel.State.Item.ContactItem).contact.let { c -> "${c.firstname} ${c.lastname}" }
        })
        assertEquals(1, backend.state.outbox.count { it.startsWith("eve@example.org: ") })
    }

    /** The chans step (J55): a chan found by name is selected, its stored copy shown, made moderated. */
    @Test
    fun aChanFoundOnTheChansStepIsSelected() {
        val add = StandInBackend.viewModel(ContactAddViewModel::class.java, mapOf("team" to "shared"))
        (add.newContactForm.value.getFieldByTag("email") as InputField).value = "eve@example.org"
        add.submitSearchForm()
        waitUntil("the checked contact") { add.uiState.value.step is ContactAddViewModel.Step.CheckedContact }
        (add.contactForm.getFieldByTag("firstname") as InputField).value = "Eve"
        (add.contactForm.getFieldByTag("lastname") as InputField).value = "Stone"
        add.submitPrilaTor()
        waitUntil("the chans step") { add.uiState.value.step is ContactAddViewModel.Step.Configuration2 }

        add.setChanSearchQuery("pain")
        waitUntil("the found chan") { add.uiState.value.searchResults.map { it.slug } == listOf("pain-clinic") }
        add.selectChan("pain-clinic")
        waitUntil("the selected chan") { add.uiState.value.selectedChans.singleOrNull()?.chan?.name == "Pain clinic" }
        add.toggleModerator("pain-clinic", true)
        assertEquals(true, add.uiState.value.selectedChans.single().isModerator)
        add.setChanSearchQuery("")
        assertEquals(emptyList<Any>(), add.uiState.value.searchResults)
    }
}
