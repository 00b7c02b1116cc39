package fr.syvator.app.ui.patient

import app.testing.ChatBackendTChat2
import app.testing.ChatBackendTChat2.Companion.TEAM
import app.testing.ChatBackendTChat2.Companion.waitFor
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A patient observation (J48): the messages picked in the chat are linked to the chosen patient,
 * each with its comment, and the screen closes; a refused link keeps it open with the error. The
 * observation extra screen offers the team's document types once its config is known.
 */
@RunWith(RobolectricTestRunner::class)
class PatientNewObservationViewModelTest {
    private val backend = ChatBackendTChat2()
    private val key = MessageStoreKey(TEAM, ChatType.USER, "bob")

    @Volatile
    private var linkStatus = 200

    @Before
    fun start() {
        backend.route("GET /patient/p1/") {
            200 to """{"slug":"p1","lastname":"Doe","firstname":"Jo","doctors":[]}"""
        }
        backend.route("POST /patient/link-document/p1/") { linkStatus to "" }
        backend.start()
        backend.signIn(backend.user("me", "member"), backend.user("bob", "member"))
        backend.component.teamStores.get().setObservationSession(
            TEAM,
            ObservationSession(
                module = PatientObsModule.Anthadine,
                messages = setOf(
                    ObservationMessage("m1", false, "bob", "fever since monday", null),
                    ObservationMessage("m2", true, "me", null, "scan.pdf", "imaging"),
                ),
            ),
        )
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theObservationIsLinkedToThePatientWithItsCommentAndTheScreenCloses() {
        val viewModel = backend.viewModel(PatientNewObservationViewModel::class.java, mapOf("key" to key))
        waitFor { viewModel.stateAlias.value.message.values.flatten().size == 2 }
        assertEquals("Lbob Fbob", viewModel.stateAlias.value.message.getValue("observation").single().senderLabel)

        viewModel.selectSlug("p1")
        waitFor { viewModel.stateAlias.value.patient != null }
        viewModel.observationTexts.value = mapOf("m1" to "to watch")
        viewModel.assignObservation()
        waitFor { viewModel.pendingEffect != null }
        assertEquals(ReactionHistoryEffect.PopBackStack, viewModel.pendingEffect)
        val link = backend.requests.single { it.startsWith("POST ") }
        assertTrue(link, "\"module\":\"anthadine\"" in link && "\"to watch\"" in link && "\"imaging\"" in link)
    }

    @Test
    fun aRefusedLinkKeepsTheScreenOpenWithTheError() {
        linkStatus = 500
        val viewModel = backend.viewModel(PatientNewObservationViewModel::class.java, mapOf("key" to key))
        viewModel.selectSlug("p1")
        waitFor { viewModel.stateAlias.value.patient != null }
        viewModel.assignObservation()
        waitFor { viewModel.snackbarEvent.value != null && !viewModel.stateAlias.value.assignLoading }
        assertEquals(null, viewModel.pendingEffect)
    }

    @Test
    fun theExtraScreenOffersTheTeamsDocumentTypesOnceTheConfigIsKnown() {
        val extra = backend.viewModel(ChatMessageObservationExtraViewModel::class.java, mapOf("key" to key))
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { extra.state.collect {} }
        assertTrue(extra.state.value.isLoading)
        backend.config(
            """{"defaultOnlyAdminCanSendMessages":{},"canCreate":[],"defaultType":"public",
                |"admin":{"defaultOnlyAdminCanSendMessages":{},"canCreate":[],"defaultType":"public"}}""".trimMargin(),
            """[{"slug":"observation","name":"Observation"},{"slug":"imaging","name":"Imaging"}]""",
        )
        waitFor { !extra.state.value.isLoading }
        scope.cancel()
        assertEquals(listOf("observation", "imaging"), extra.state.value.documents.map { it.slug })
    }
}
