package app.exchange

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.repository.module.createExchange
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.exchange.ExchangeCreateRequest
import fr.syvator.app.ui.exchange.chat.ExchangeChatPayload
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * An exchange's details beside its conversation (J61, J62), against the stand-in backend with
 * "ann" signed in to "cardio": the request she makes to the team's "Cardiology advice" service
 * (as the create screen sends it) opens with its service and the service's form; a load the
 * backend refuses (ann taken out of the team meanwhile) shows its error, and a reload loads it.
 */
@RunWith(RobolectricTestRunner::class)
class ExchangeDetailsViewModelTest {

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
    fun aRequestMadeOpensWithItsServiceAndARefusedLoadShowsItsErrorUntilAReload() {
        val made = runBlocking { createExchange(component.exchangeRepository.get(), "cardio",
            ExchangeCreateRequest(emptyMap(), "Chest pain at rest", null, "cardio-advice", "ECG reading", "advice")) }
        assertEquals(listOf("ann-lee", "ECG reading"), backend.state.people.exchanges.getValue(made.slug).let { listOf(it["sender"], it["subject"]) })

        val users = backend.state.teams.getValue("cardio").users
        val ann = synchronized(backend.state) { users.remove("ann-lee")!! }
        val viewModel = StandInBackend.viewModel(ExchangeDetailsViewModel::class.java, mapOf("payload" to
            ExchangeChatPayload("cardio", made.chan, made.subChan!!, ExchangeChatPayload.Chan.TOP, null)))
        val state = { viewModel.uiState.value }
        waitUntil("!state().loading") { !state().loading }
        assertEquals("Not a member of cardio", state().loadingError)

        synchronized(backend.state) { users["ann-lee"] = ann }
        viewModel.dispatch(ArchiveAction.Load)
        waitUntil("!state().loading && state().loadingError == null && viewModel.exchangeForm != null") { !state().loading && state().loadingError == null && viewModel.exchangeForm != null }
        assertEquals("Cardiology advice", viewModel.exchangeService!!.name)
        assertEquals(false, state().isArchived)
        assertEquals(listOf<String>(), viewModel.getConclusionFieldSlugs())
    }
}
