package app.networking

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import fr.syvator.app.PandaLabApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import stubs.backend.Backend

/**
 * The reference data (literature, drugs) of a team with a medical encyclopedia token, against the
 * stand-in backend as the seed's `ann` in `cardio`: the services that the session sync builds for
 * the team (ServiceRegistry.professionApi) send those calls to the encyclopedia's host with the
 * token, which answers only with that token.
 */
@RunWith(RobolectricTestRunner::class)
class ServiceRegistryTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theTeamsEncyclopediaTokenGoesWithItsReferenceCalls() {
        val cardio = backend.state.teams.getValue("cardio")
        synchronized(backend.state) { cardio.medicalEncyclopediaToken = "encyclopedia-token" }
        runBlocking { component.sessionRepository.get().syncAuth() }
        val references = component.teamApiStore.get()["cardio"]!!.professionApi.value

        assertEquals(listOf("1001", "1002"), runBlocking { references.searchNcbi("paracetamol", "relevance") }.map { it.id })
        // The team's token renewed: the one the services were built with is refused.
        synchronized(backend.state) { cardio.medicalEncyclopediaToken = "renewed-token" }
        val refused = runCatching { runBlocking { references.searchNcbi("paracetamol", "relevance") } }.exceptionOrNull()
        assertEquals(401, (refused as HttpException).code())
    }
}
