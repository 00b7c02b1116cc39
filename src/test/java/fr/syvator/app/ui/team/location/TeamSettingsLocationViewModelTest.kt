package fr.syvator.app.ui.team.location

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.text.input.TextFieldValue
import app.testing.StubBackendPeople2
import app.testing.StubBackendPeople2.Companion.waitFor
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The practice location: the typed postal code is looked up in the team's city list (each code
 * once), and ignoring the location modal keeps the time for the account and closes the modal.
 */
@RunWith(RobolectricTestRunner::class)
class TeamSettingsLocationViewModelTest {

    private val backend = StubBackendPeople2 { call, _ ->
        if (call == "POST /city/search/") 200 to
            """[{"city":"Paris 1er","postalCode":"75001"},{"city":"Paris Louvre","postalCode":"75001"},{"city":"Paris 2e","postalCode":"75002"}]"""
        else 404 to "{}"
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
    fun theTypedCodeFindsTheTeamsCitiesAndIgnoringTheModalIsKept() {
        val viewModel = backend.viewModel(TeamSettingsLocationViewModel::class.java, mapOf("team" to "t", "isModal" to true))
        val collecting = backend.collect(viewModel.uiState)
        val events = CopyOnWriteArrayList<LocationEvent>()
        val closing = CoroutineScope(Dispatchers.Main).launch { viewModel.eventChannel.collect { events += it } }
        StubBackendPeople2.idle()

        viewModel.searchQuery.value = TextFieldValue("7500")
        // The search waits for the typing to pause (250 ms of the main looper's clock).
        waitFor {
            Snapshot.sendApplyNotifications()
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            viewModel.uiState.value.location == listOf("75001", "75002")
        }
        assertTrue(backend.calls.contains("""POST /city/search/ {"query":"7500"}"""))

        viewModel.ignoreLocationModal()
        waitFor { events.isNotEmpty() }
        assertEquals(listOf(LocationEvent.FinishActivityEvent), events)
        val entry = runBlocking { backend.component.dataStoreHelper.get().accountConfigDataStore.data.first() }.getEntriesOrThrow("me")
        assertTrue(entry.locationModalLastIgnore.seconds > 0)
        collecting.cancel()
        closing.cancel()
    }
}
