package app.prescription.home

import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.repository.PrescriptionCreateContinuation
import app.repository.PrescriptionSeriesSearchAction
import app.repository.PrescriptionSignCall
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest
import fr.syvator.app.domain.entities.search.PrescriptionHomeSortType
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The prescriptions home (J70) against the stand-in backend, as the seed's `ann` in `cardio`: a
 * prescription written shows in the home's drafts (its searches' collector, PrescriptionHomeStateCollector);
 * signed (the history searched with the home's own request through the app's series search), its generated document is a PDF of what it
 * holds and the series moves to the history; a generated document's deletion is refused and the
 * home shows the backend's message. Ann has no professional information in the seed: the home warns her.
 */
@RunWith(RobolectricTestRunner::class)
class PrescriptionHomeViewModelTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
    private val prescriptions get() = component.teamStoreProvider.get()

    @Before
    fun start() {
        backend = StandInBackend.start()
    }

    /** Ann signed in: the auth sync as the start runs it, and her team's session. */
    private fun signedIn() {
        StandInBackend.signInAndSyncAuth(backend, "ann", "cardio")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /** Ann's prescription of the paracetamol model for Anne Martin, as the new prescription's screens send it. */
    private fun write(): String = runBlocking {
        val request = PrescriptionDocumentRequest(
            composition = PrescriptionDocumentRequest.Composition(patientFirstname = "Anne", patientLastname = "Martin"),
            doctor = "ann-lee",
            documents = listOf(PrescriptionDocumentRequest.Document(template = "ordonnance", model = "model-paracetamol")),
        )
        PrescriptionCreateContinuation(prescriptions, "cardio", request).invoke().documents.single().slug
    }

    private fun search(store: PrescriptionSearchStore) =
        runBlocking { PrescriptionSeriesSearchAction(prescriptions, "cardio", store.requestState.value)() }.results

    @Test
    fun aPrescriptionWrittenShowsInTheDraftsAndSignedItsDocumentOpensFromTheHistory() {
        signedIn()
        val slug = write()
        val home = StandInBackend.viewModel(PrescriptionHomeViewModel::class.java, mapOf("team" to "cardio"))
        waitUntil("home.snackbarQueue.stateFlow.value?.tag == \"profile\"") { home.snackbarQueue.stateFlow.value?.tag == "profile" }

        waitUntil("home.uiState.value.draft.datasource.isNotEmpty()") { home.uiState.value.draft.datasource.isNotEmpty() }
        val draft = home.uiState.value.draft.datasource.single()
        assertEquals(listOf(slug) to listOf("MARTIN Anne"), draft.items.map { it.slug } to draft.items.map { it.patientName })
        assertNull(draft.source.cdnUrl)
        assertTrue(search(home.historySearch).isEmpty())

        runBlocking { PrescriptionSignCall(prescriptions, "cardio", slug)() }
        assertTrue(search(home.draftSearch).isEmpty())
        val signed = search(home.historySearch).single()
        assertEquals(listOf(slug), signed.slugs)
        // The document the home opens (by its URL, a PDF), fetched as the app fetches it.
        val url = signed.cdnUrl!!
        assertTrue(url.endsWith(".pdf"))
        val pdf = component.okHttpClient.get().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        assertTrue(pdf.startsWith("%PDF-1.4"))
        assertTrue(pdf.contains("(Patient: MARTIN Anne)") && pdf.contains("(Paracetamol 1 g)") && pdf.contains("(Doctor: Ann Lee)"))
    }

    @Test
    fun aRefusedDeletionShowsTheBackendsMessage() {
        // Ann's professional information is filled in: no warning.
        synchronized(backend.state) {
            backend.state.teams.getValue("cardio").users.getValue("ann-lee").fields += mapOf(
                "professionalIdentifier" to mapOf("type" to "rpps", "value" to "10000000001"),
                "organizations" to listOf(mapOf("slug" to "org-1", "name" to "Cabinet", "identifier" to mapOf("type" to "finess", "value" to "750000001"))))
        }
        signedIn()
        val slug = write()
        runBlocking { PrescriptionSignCall(prescriptions, "cardio", slug)() }
        val home = StandInBackend.viewModel(PrescriptionHomeViewModel::class.java, mapOf("team" to "cardio"))

        home.viewModelScope.launch { home.deleteDraft(slug) }
        waitUntil("home.snackbarQueue.stateFlow.value?.tag == \"delete-draft-error\"") { home.snackbarQueue.stateFlow.value?.tag == "delete-draft-error" }
        assertEquals("A generated document can't be deleted", home.snackbarQueue.stateFlow.value!!.message)
        assertTrue(backend.state.clinical.of("cardio").prescriptions.containsKey(slug))
    }

    @Test
    fun thePatientNameSortOrdersTheDraftsByPatientName() {
        signedIn()
        write()
        Thread.sleep(20)
        // A later draft, for Paul Bernard.
        runBlocking {
            PrescriptionCreateContinuation(prescriptions, "cardio", PrescriptionDocumentRequest(
                composition = PrescriptionDocumentRequest.Composition(patientFirstname = "Paul", patientLastname = "Bernard"),
                doctor = "ann-lee",
                documents = listOf(PrescriptionDocumentRequest.Document(template = "ordonnance", model = "model-paracetamol")),
            )).invoke()
        }
        val home = StandInBackend.viewModel(PrescriptionHomeViewModel::class.java, mapOf("team" to "cardio"))

        home.draftSearch.updateFilters(sortType = PrescriptionHomeSortType.PATIENT_NAME_ASCENDING)
        assertEquals(listOf("BERNARD Paul", "MARTIN Anne"), search(home.draftSearch).map { it.patientNames.single() })
        home.draftSearch.updateFilters(sortType = PrescriptionHomeSortType.PATIENT_NAME_DESCENDING)
        assertEquals(listOf("MARTIN Anne", "BERNARD Paul"), search(home.draftSearch).map { it.patientNames.single() })
    }
}
