package app.ui.sharedfiles

import app.testing.StubBackendPeople2
import app.testing.StubBackendPeople2.Companion.waitFor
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
import org.robolectric.RobolectricTestRunner

/**
 * Inviting a guest into a shared-file space: the form's name and e-mail go to the space's add-guest
 * call and the screen closes; an incomplete form sends nothing, a refusal shows the server's words.
 */
@RunWith(RobolectricTestRunner::class)
class SharedFilesInvitationViewModelTest {

    @Volatile
    private var refuse = false

    private val backend = StubBackendPeople2 { call, _ ->
        when {
            call != "PATCH /shared-files/detail/sf1/add-guest/" -> 404 to "{}"
            refuse -> 400 to """{"error":"Guest already invited"}"""
            else -> 200 to """{"slug":"sf1","user":"me","title":"Scans","guests":[{"name":"Ann","email":"ann@test.example"}],
                |"expirationDate":"2030-01-01T00:00:00Z","isArchived":false,"files":[],"created":"2025-01-01T00:00:00Z",
                |"running":true,"totalMaxSize":1000,"totalSize":0}""".trimMargin()
        }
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
    fun aCompleteFormInvitesTheGuestAndClosesAnIncompleteOneSendsNothingARefusalIsShown() {
        val viewModel = backend.viewModel(SharedFilesInvitationViewModel::class.java, mapOf("key" to TeamStoreKey("t", "sf1")))
        val events = CopyOnWriteArrayList<SharedFilesEvent>()
        val collecting = CoroutineScope(Dispatchers.Main).launch { viewModel.events.collect { events += it } }
        val field = { tag: String -> viewModel.form.getFieldByTag(tag) as InputField }

        field("name").setValue("Ann")
        field("email").setValue("not an address")
        viewModel.addInvitation()
        StubBackendPeople2.idle()
        assertEquals(emptyList<String>(), backend.calls)

        field("email").setValue("ann@test.example")
        viewModel.addInvitation()
        waitFor { SharedFilesEvent.DismissActivity in events }
        assertEquals(listOf("""PATCH /shared-files/detail/sf1/add-guest/ {"name":"Ann","email":"ann@test.example"}"""), backend.calls)
        assertEquals(listOf("Ann"), backend.component.sharedFilesStore.get().observe(TeamStoreKey("t", "sf1")).value!!.guests.map { it.name })

        refuse = true
        viewModel.addInvitation()
        waitFor { viewModel.uiState.value != null }
        assertEquals("Guest already invited", viewModel.uiState.value!!.message)
        collecting.cancel()
    }
}
