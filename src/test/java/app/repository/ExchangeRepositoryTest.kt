package app.repository

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.repository.module.createExchange
import app.testing.StandInBackend
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.exchange.ExchangeCreateRequest
import kotlinx.coroutines.runBlocking
import fr.syvator.app.domain.entities.Config
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import results.Outcome
import stubs.backend.Backend

/**
 * A chan's exchange loaded through the team's exchange API (the stand-in backend, "ann" signed in
 * to "cardio", who made the exchange): a failed load (an unknown chan) caches nothing, and a
 * loaded exchange, of a type the team's session names, is found by either of its chans, in its team only.
 */
@RunWith(RobolectricTestRunner::class)
class ExchangeRepositoryTest {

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
    fun aFailedLoadCachesNothingAndALoadedExchangeIsFoundByEitherChan() = runBlocking {
        val repository = component.exchangeRepository.get()
        val store = component.exchangeStore.get()
        assertTrue(repository.getExchange("cardio", "no-such-chan") is Outcome.OutcomeError)
        assertNull(store.getExchangeFromCache("cardio", "no-such-chan"))

        // The team's exchange types, as its session gives them, name the request's type.
        val types = component.teamSessionStore.get().getConfig("cardio")!!.exchangeTypes!!
        assertEquals(listOf(Config.ExchangeType("advice", "Advice")), types)
        val made = createExchange(repository, "cardio", ExchangeCreateRequest(emptyMap(), null, null, "cardio-advice", "Holter", types.single().slug))
        store.exchanges.clearAll()
        val loaded = repository.getExchange("cardio", made.chan)
        assertEquals(made.slug, (loaded as Outcome.OutcomeSuccess).data.slug)
        assertEquals(made.slug, store.getExchangeFromCache("cardio", made.subChan!!)?.slug)
        assertNull(store.getExchangeFromCache("shared", made.chan))
    }
}
