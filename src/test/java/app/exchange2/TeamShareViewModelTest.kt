package app.exchange2

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import fr.syvator.app.PandaLabApp
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The exchange home's refresh (J61, loadServices), against the stand-in backend
 * with "ann" signed in to "cardio": the team's services land in the store as the backend lists them
 * (an archived one too), and a refused list (ann taken out of the team meanwhile) stores nothing and
 * leaves no load marked running.
 */
@RunWith(RobolectricTestRunner::class)
class TeamShareViewModelTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signInAndSyncAuth(backend, "ann", "cardio")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun refreshStoresTheTeamsLiveServicesAndARefusalStoresNothing() = runBlocking {
        val store = component.exchangeStore.get()
        val viewModel = StandInBackend.viewModel(TeamShareViewModel::class.java, mapOf("team" to "cardio"))
        synchronized(backend.state) {
            backend.state.people.services["old"] = backend.state.people.services.getValue("cardio-advice").toMutableMap()
                .apply { put("slug", "old"); put("isArchived", true) }
        }
        val users = backend.state.teams.getValue("cardio").users
        val ann = synchronized(backend.state) { users.remove("ann-lee")!! }
        viewModel.refresh()
        assertNull(store.exchangeServices[TeamStoreKey("cardio", "cardio-advice")])
        assertFalse(component.exchangeRepository.get().loading.value)

        synchronized(backend.state) { users["ann-lee"] = ann }
        viewModel.refresh()
        assertEquals("Cardiology advice", store.exchangeServices[TeamStoreKey("cardio", "cardio-advice")]?.name)
        assertEquals(true, store.exchangeServices[TeamStoreKey("cardio", "old")]?.isArchived)
        assertFalse(component.exchangeRepository.get().loading.value)
    }
}
