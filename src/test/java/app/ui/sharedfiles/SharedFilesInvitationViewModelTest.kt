/*
 * Drives the invitation view model without any screen, through its form fields and addInvitation,
 * and checks what reaches the backend. start() creates the space through the backend's router with
 * the session's cookie and keeps its slug. The test gets the view model for that space's key,
 * collects its events on the main dispatcher, and reads the backend's call log and outbox. The
 * calls run in order: an invalid e-mail, then a valid one, then the same guest again.
 */
package app.ui.sharedfiles

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.store.TeamStoreKey
import io.github.brarotro.kotoseform.fields.InputField
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.Request
import stubs.backend.State

/**
 * Inviting a guest into a shared-file space (J53), against the stand-in backend with "ann" signed
 * in to "cardio" and a space of hers: the form's name and e-mail go to the space, the screen closes;
 * an incomplete form sends nothing, and the backend's refusal (the same guest again) is shown.
 */
@RunWith(RobolectricTestRunner::class)
class SharedFilesInvitationViewModelTest {

    private lateinit var backend: Backend
    private lateinit var space: String
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        val session = StandInBackend.signInAndSyncAuth(backend, "ann", "cardio")
        // Her space, made on another of her devices.
        val made = backend.router.handle(Request("POST", "/cardio/api/shared-files/", emptyMap(), mapOf("cookie" to "${State.COOKIE}=${session.apiKey}"),
            """{"expirationDate":"2099-01-01T00:00:00Z","title":"Scans","userSelected":"ann-lee","files":[]}""".toByteArray()))
        // The slug from the creation answer keys both the view model and the store read below.
        space = stubs.backend.Json.obj(made.body)["slug"] as String
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun aCompleteFormInvitesTheGuestAndClosesAnIncompleteOneSendsNothingARefusalIsShown() {
        val viewModel = StandInBackend.viewModel(SharedFilesInvitationViewModel::class.java, mapOf("key" to TeamStoreKey("cardio", space)))
        val events = CopyOnWriteArrayList<SharedFilesEvent>()
        // Collection starts before any addInvitation, so no event is lost. The list is
        // copy-on-write because it is written by the collector and read by the polling.
        val collecting = CoroutineScope(Dispatchers.Main).launch { viewModel.events.collect { events += it } }
        val field = { tag: String -> viewModel.form.getFieldByTag(tag) as InputField }
        // Any logged call containing add-guest counts as an invitation attempt.
        val calls = { backend.state.calls.filter { "add-guest" in it } }

        field("name").setValue("Eve")
        field("email").setValue("not an address")
        viewModel.addInvitation()
        // Runs the main looper's queued work, so an invalid submission would have had its chance
        // to send a request before the check.
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<String>(), calls())

        field("email").setValue("eve@example.org")
        viewModel.addInvitation()
        waitUntil("SharedFilesEvent.DismissActivity in events") { SharedFilesEvent.DismissActivity in events }
        // The shared-files store, read by the space's key, now holds exactly this one guest.
        assertEquals(listOf("Eve"), component.sharedFilesStore.get().observe(TeamStoreKey("cardio", space)).value!!.guests.map { it.name })
        // Exactly one message went to the guest's address in the backend's outbox.
        assertEquals(1, backend.state.outbox.count { it.startsWith("eve@example.org: ") })

        // The form still holds the same name and address, so this repeats the guest already added.
        viewModel.addInvitation()
        waitUntil("viewModel.uiState.value != null") { viewModel.uiState.value != null }
        assertEquals("Already a guest of this space", viewModel.uiState.value!!.message)
        // Stops the collector, which runs in a scope not tied to the view model.
        collecting.cancel()
    }
}
