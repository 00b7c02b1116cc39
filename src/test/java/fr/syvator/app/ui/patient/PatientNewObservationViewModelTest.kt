package fr.syvator.app.ui.patient

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.patient.ObservationMessage
import fr.syvator.app.domain.entities.patient.ObservationSession
import fr.syvator.app.domain.entities.patient.PatientObsModule
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.ChatMessageObservationExtraViewModel
import fr.syvator.app.ui.chat.ReactionHistoryEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.chats

/**
 * A patient observation (J48), signed in as the seed's "ann" on the stand-in backend: the messages
 * picked in the chat are linked to the chosen patient, each with its comment and document type,
 * and the screen closes; a link refused (the patient archived meanwhile) keeps it open with the
 * error. The observation extra screen offers the team's document types as its config gives them.
 */
@RunWith(RobolectricTestRunner::class)
class PatientNewObservationViewModelTest {
    private lateinit var backend: Backend
    /**
     * Read afresh on each use from the application context, then cast to AppComponent2 for its
     * stores and router.
     */
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
    /**
     * The one key that every view model in these tests is built with.
     */
    private val key = MessageStoreKey("shared", ChatType.USER, "shared-sec")

    @Before
    fun start() {
        backend = StandInBackend.start()
        // The tests reach backend.state only inside synchronized blocks on it, here to seed it.
        synchronized(backend.state) {
            // The config part ignores its argument and lists "observation" before "imaging"; the
            // extra-screen test expects that order.
            backend.state.configParts["patientDocumentTypes"] = { _ ->
                listOf(mapOf("slug" to "observation", "name" to "Observation"), mapOf("slug" to "imaging", "name" to "Imaging"))
            }
            backend.state.clinical.of("shared").patients["p1"] = mutableMapOf("slug" to "p1", "lastname" to "Doe", "firstname" to "Jo",
                "doctors" to emptyList<String>(), "isArchived" to false)
        }
        StandInBackend.signIn(backend, "ann")
        launchSignedIn()
        // The messages picked in the chat: the secretary's, and the chan's welcome as an image.
        val (secretary, welcome) = synchronized(backend.state) {
            // single throws unless exactly one seeded message has each text, so a seed without
            // them fails setup here.
            backend.state.chats.messages.values.flatten().let { all ->
                all.single { it["message"] == "Your schedule is ready" } to all.single { it["message"] == "Welcome to the shared care chan" }
            }
        }
        // The first message has no document type and the second has "imaging"; the first test
        // expects "observation" and "imaging" as their types on the server.
        component.teamStores.get().setObservationSession(
            "shared",
            ObservationSession(
                module = PatientObsModule.Anthadine,
                messages = setOf(
                    ObservationMessage(secretary["_id"] as String, false, "shared-sec", "Your schedule is ready", null),
                    ObservationMessage(welcome["_id"] as String, false, "bob-ray", "Welcome to the shared care chan", null, "imaging"),
                ),
            ),
        )
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theObservationIsLinkedToThePatientWithItsCommentAndTheScreenCloses() {
        val viewModel = StandInBackend.viewModel(PatientNewObservationViewModel::class.java, mapOf("key" to key))
        // Waits for both messages, because the single lookup below throws while either is missing.
        waitUntil("the messages") { viewModel.stateAlias.value.message.values.flatten().size == 2 }
        val secretary = viewModel.stateAlias.value.message.values.flatten().single { it.senderLabel == "Secretary Sue" }

        viewModel.selectSlug("p1")
        waitUntil("the patient") { viewModel.stateAlias.value.patient != null }
        // Only the secretary's message gets a comment, so the welcome's document must hold a null
        // comment.
        viewModel.observationTexts.value = mapOf(secretary.id to "to watch")
        viewModel.assignObservation()
        // A non-null pendingEffect marks the end of the assignment, whether it succeeded or not.
        waitUntil("the screen closed") { viewModel.pendingEffect != null }
        assertEquals(ReactionHistoryEffect.PopBackStack, viewModel.pendingEffect)
        val documents = synchronized(backend.state) { backend.state.clinical.of("shared").patientDocuments.values.filter { it["patient"] == "p1" } }
        // Compared as a set of pairs, so the order in which the documents were stored does not
        // matter.
        assertEquals(setOf("observation" to "to watch", "imaging" to null), documents.map { it["documentType"] to it["comment"] }.toSet())
        // Both documents carry the session's module, PatientObsModule.Anthadine, which the backend
        // holds as "anthadine".
        assertEquals(setOf("anthadine"), documents.map { it["module"] }.toSet())
    }

    @Test
    fun aRefusedLinkKeepsTheScreenOpenWithTheError() {
        val viewModel = StandInBackend.viewModel(PatientNewObservationViewModel::class.java, mapOf("key" to key))
        viewModel.selectSlug("p1")
        waitUntil("the patient") { viewModel.stateAlias.value.patient != null }
        // The patient is archived only after it has loaded, so the selection works but the link is
        // refused.
        synchronized(backend.state) { backend.state.clinical.of("shared").patients.getValue("p1")["isArchived"] = true }
        viewModel.assignObservation()
        // Waits for the loading flag to drop as well, so pendingEffect is checked only after the
        // assignment has ended.
        waitUntil("the error") { viewModel.snackbarEvent.value != null && !viewModel.stateAlias.value.assignLoading }
        assertEquals(null, viewModel.pendingEffect)
    }

    @Test
    fun removingAnItemAlreadyGoneKeepsTheOthersAndTheScreen() {
        val viewModel = StandInBackend.viewModel(PatientNewObservationViewModel::class.java, mapOf("key" to key))
        waitUntil("the messages") { viewModel.stateAlias.value.message.values.flatten().size == 2 }
        // An id that is not in the session leaves both messages in the stored session.
        viewModel.removeObservation("no-such-message")
        assertEquals(2, component.teamStores.get().observations.observeSession("shared").value?.messages?.size)
    }

    @Test
    fun theExtraScreenOffersTheTeamsDocumentTypes() {
        val extra = StandInBackend.viewModel(ChatMessageObservationExtraViewModel::class.java, mapOf("key" to key))
        // The collector keeps a subscriber on the state while loading runs, and the scope is
        // cancelled once it stops.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { extra.state.collect {} }
        waitUntil("the document types") { !extra.state.value.isLoading }
        scope.cancel()
        assertEquals(listOf("observation", "imaging"), extra.state.value.documents.map { it.slug })
    }
}
