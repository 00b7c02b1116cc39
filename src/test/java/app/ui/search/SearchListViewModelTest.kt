package app.ui.search

import androidx.compose.material3.SnackbarResult
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import kotlinx.coroutines.runBlocking
import fr.syvator.app.ui.chat.details.getPatientVauban
import org.junit.After
import results.Outcome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.Json
import stubs.backend.Request
import stubs.backend.State

/** A search list runs its request as soon as it is built: the team's page fills its rows; a failure offers a retry.
 * Against the stand-in backend, "ann" signed in to "cardio", where she sent 11 requests to its advice service. */
@RunWith(RobolectricTestRunner::class)
class SearchListViewModelTest {

    private lateinit var backend: Backend
    private lateinit var session: State.Session
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
    private val requests get() = backend.state.calls.filter { it.startsWith("POST /cardio/api/module/exchange/search/") }

    @Before
    fun start() {
        backend = StandInBackend.start()
        session = StandInBackend.signInAndSyncAuth(backend, "ann", "cardio")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /** An exchange request that ann sent to the team's advice service from her other device. */
    private fun exchange(subject: String): String {
        val answer = backend.router.handle(Request("POST", "/cardio/api/module/exchange/", emptyMap(),
            mapOf("cookie" to "${State.COOKIE}=${session.apiKey}"), """{"service":"cardio-advice","type":"advice","subject":"$subject"}""".toByteArray()))
        return Json.obj(answer.body)["slug"] as String
    }

    @Test
    fun theExchangeListSearchesAtOnceAndItsRetryFillsTheRowsOfThePage() {
        val sent = (1..11).map { exchange("Avis $it") }
        // The search is refused while ann is out of the team.
        val users = backend.state.teams.getValue("cardio").users
        val ann = synchronized(backend.state) { users.remove("ann-lee")!! }
        val factory = StandInBackend.factory<SearchListViewModel.Factory>(SearchListViewModel::class.java)
        val vm = factory.create("cardio", null, null, SearchListIdentifier.Exchanges)

        // The failed search clears the loading flag and posts the retryable error; the list stays empty.
        waitUntil { vm.pendingEventFlow.value != null && !vm.isRefreshing.value }
        val error = vm.pendingEventFlow.value!!
        assertEquals("search-api-error", error.tag)
        assertTrue(vm.items.value.isEmpty())

        synchronized(backend.state) { users["ann-lee"] = ann }
        vm.handleEvent(error, SnackbarResult.ActionPerformed)
        waitUntil { vm.items.value.isNotEmpty() && !vm.isRefreshing.value }
        val rows = vm.items.value.map { (it as ListItem.ExchangeItem).exchange.slug }
        assertEquals(10, rows.size)
        assertTrue(sent.containsAll(rows))
        assertTrue(vm.hasMorePages.value)
        assertEquals(2, requests.size)
    }

    /** bob's conference shared with the "general" chan is one of ann's, a member of that chan. */
    @Test
    fun aConferenceSharedWithAChanIsListedForItsMembers() {
        waitUntil("the shared team's session") { component.teamSessionStore.get().getConfig("shared") != null }
        val bob = synchronized(backend.state) { backend.state.newSession(backend.state.accounts.getValue("bob"), "Other") }
        val answer = backend.router.handle(Request("POST", "/shared/api/conference/", emptyMap(), mapOf("cookie" to "${State.COOKIE}=${bob.apiKey}"),
            """{"title":"Rounds","invitations":[{"type":"chan","chan":"general","moderation":false}]}""".toByteArray()))
        val factory = StandInBackend.factory<SearchListViewModel.Factory>(SearchListViewModel::class.java)
        val vm = factory.create("shared", null, null, SearchListIdentifier.VideoConferencing(false))
        waitUntil("the conferences") { vm.items.value.isNotEmpty() }
        assertEquals(listOf(Json.obj(answer.body)["slug"]), vm.items.value.map { (it as ListItem.VideoConferenceItem).source.slug })
    }

    /** The partner patients' searches list the team's, and a Vauban patient found is read with its stay. */
    @Test
    fun thePartnerPatientSearchesListTheTeamsPatients() {
        val factory = StandInBackend.factory<SearchListViewModel.Factory>(SearchListViewModel::class.java)
        val anthadine = factory.create("cardio", null, null, SearchListIdentifier.PatientsAnthadine)
        val vauban = factory.create("cardio", null, null, SearchListIdentifier.PatientsVauban)
        waitUntil("the patients") { anthadine.items.value.isNotEmpty() && vauban.items.value.isNotEmpty() }
        assertEquals(listOf("anthadine-1", "anthadine-2"), anthadine.items.value.map { (it as ListItem.PatientGenericItem).slug }.sorted())
        val found = (vauban.items.value.single() as ListItem.PatientVaubanItem).patient
        val read = runBlocking { component.patientRepository.get().getPatientVauban("cardio", found.slug!!) }
        assertEquals("S-3001", (read as Outcome.OutcomeSuccess).data.stayNumber)
    }
}
