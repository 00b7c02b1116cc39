package fr.syvator.app.ui.register

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.ui.contact.ContactAddViewModel
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.fields.InputField
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.chats

/**
 * An invitation with access, and its code: "ann" invites Eve to "shared" with its "general" chan (ContactAddViewModel);
 * the link's code opens the invitation in the registration (RegisterInvitationLoaderViewModel), and the account made
 * from it there (RegisterFormViewModel) is a member of the team and of that chan.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterInvitationTest {

    private lateinit var backend: Backend
    /**
     * Read from the application on each access and cast to AppComponent2; the invitation test
     * wraps it in an AppComponent.
     */
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        // The contact invitation in the second test is made under this session of "ann", with
        // "shared" given as the team.
        StandInBackend.signInAndSyncAuth(backend, "ann", "shared")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /** A public team's link without a code: once its team is loaded, the loader's spinner ends. */
    @Test
    fun aLoadedTeamEndsTheSpinner() {
        val loader = StandInBackend.viewModel(RegisterInvitationLoaderViewModel::class.java, mapOf("team" to "shared"))
        loader.load()
        // Polled until loading is false; a null error then shows that the team's load ended
        // without failing.
        waitUntil("the load's end") { !loader.uiState.value.loading }
        assertEquals(null, loader.uiState.value.error)
    }

    @Test
    fun anInvitationsCodeOpensItAndTheAccountMadeFromItJoinsItsChan() {
        val add = StandInBackend.viewModel(ContactAddViewModel::class.java, mapOf("team" to "shared"))
        (add.newContactForm.value.getFieldByTag("email") as InputField).value = "eve@example.org"
        // Searching the e-mail moves the flow to CheckedContact, and only then are the contact
        // form's name fields filled.
        add.submitSearchForm()
        waitUntil("the checked contact") { add.uiState.value.step is ContactAddViewModel.Step.CheckedContact }
        (add.contactForm.getFieldByTag("firstname") as InputField).value = "Eve"
        (add.contactForm.getFieldByTag("lastname") as InputField).value = "Stone"
        // Sending the names moves the step to Configuration2, which carries the new user's slug
        // used below to match backend calls and state.
        add.submitPrilaTor()
        waitUntil("the chans step") { add.uiState.value.step is ContactAddViewModel.Step.Configuration2 }
        val userSlug = (add.uiState.value.step as ContactAddViewModel.Step.Configuration2).userSlug
        // Only "general" is picked, and the PATCH on this user's invitation is the sign that the
        // access was saved before the e-mail is read.
        add.selectChan("general")
        add.updateUserInvitation()
        waitUntil("the access saved") { backend.state.calls.any { it.startsWith("PATCH /shared/api/user/detail/$userSlug/invitation/") } }

        // Eve, with no account, opens the link that her e-mail holds.
        val code = backend.state.outbox.single { it.startsWith("eve@example.org: ") }.substringAfterLast('/')
        // The loader and the form view model are both built with this same instance.
        val retained = AppComponent(component)
        val loader = StandInBackend.viewModel(RegisterInvitationLoaderViewModel::class.java, mapOf("team" to "shared", "code" to code), retained)
        loader.load()
        val register = StandInBackend.viewModel(RegisterFormViewModel::class.java, emptyMap(), retained)
        waitUntil("the invitation") { register.invitationState.value != null }
        // The invitation opened by the code points at the same user slug that ContactAddViewModel
        // created.
        assertEquals(userSlug, register.invitationState.value!!.team!!.userSlug)
        // The cast to Field<String?> is unchecked; each tagged field gets its value from the map
        // in turn.
        @Suppress("UNCHECKED_CAST")
        mapOf("firstname" to "Eve", "lastname" to "Stone", "email" to "eve@example.org", "password" to "eve-Pass-2026")
            .forEach { (tag, value) -> (register.getForm().getFieldByTag(tag) as Field<String?>).value = value }
        @Suppress("UNCHECKED_CAST")
        (register.getForm().getFieldByTag("isTosChecked") as Field<Boolean?>).value = true
        register.registerPending = true
        register.register()
        // Done once loading is false and at least one event has been emitted.
        waitUntil("the account made") { !register.uiState.value.loading && register.uiState.value.events.isNotEmpty() }
        // The invited user slug is now tied to the account "eve-stone", and that slug is a member
        // of the "general" chan picked earlier.
        assertEquals("eve-stone", synchronized(backend.state) { backend.state.teams.getValue("shared").users.getValue(userSlug).account })
        assertEquals(true, synchronized(backend.state) { backend.state.chats.chan("shared", "general")!!.isMember(userSlug) })
    }
}
