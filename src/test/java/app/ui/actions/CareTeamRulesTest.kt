/*
 * Seeds two directory entities in the backend's state, en1 and en2, which differ only in the role
 * listed under "ann-lee" ("admin" and "member"), then signs in. Each test builds a
 * CareTeamViewModel for one entity and drives it through the "archive-button-field" button and
 * dispatched ArchiveAction values. It then waits on the view model's events or its uiState and
 * savingState, and checks the backend's calls and the entity's flag. The seeding and archived()
 * both lock backend.state.
 */
package app.ui.actions

import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import io.github.brarotro.kotoseform.fields.ButtonField
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * A care team's archive against the stand-in backend, as the seed's `ann` in `cardio`: the button
 * opens the confirmation, which cancel closes; an archive by the care team's administrator is kept
 * and closes the screen; one the backend refuses (ann a plain member) is reported and frees the form.
 */
@RunWith(RobolectricTestRunner::class)
class CareTeamRulesTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        // The seeding holds the same monitor that archived() takes later, so the two entities are
        // written as one step.
        synchronized(backend.state) {
            listOf("en1" to "admin", "en2" to "member").forEach { (slug, role) ->
                backend.state.people.entities[slug] = mutableMapOf("slug" to slug, "team" to "cardio", "name" to "Care $slug", "topEntity" to null,
                    "isArchived" to false, "created" to "2026-12-01T08:00:00.000Z", "userMedicalShareUserToAdmin" to emptyList<String>(),
                    "userMedicalShareUserToAssistant" to emptyList<String>(), "userMedicalShareUserToUser" to emptyList<String>(),
                    "userRights" to emptyList<String>(), "assistantRights" to emptyList<String>(),
                    "members" to linkedMapOf("ann-lee" to mutableListOf(role)))
            }
        }
        // Sign-in comes after the seeding, so both entities are in the backend state before any
        // view model is built.
        StandInBackend.signInAndSyncAuth(backend, "ann", "cardio")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    private fun viewModel(entity: String) =
        StandInBackend.viewModel(CareTeamViewModel::class.java, mapOf("team" to "cardio", "entity" to entity))

    /**
     * Returns the raw map value, so assertions compare it with true or false; getValue throws for
     * an unseeded slug.
     */
    private fun archived(entity: String) = synchronized(backend.state) { backend.state.people.entities.getValue(entity)["isArchived"] }

    @Test
    fun theConfirmedArchiveIsKeptAndClosesTheScreen() {
        val vm = viewModel("en1")
        val events = CopyOnWriteArrayList<ArchiveEvent>()
        // The collector starts before any click so the PopBackStack event is not missed; it runs
        // on the main dispatcher and is cancelled at the end of the test.
        val collecting = CoroutineScope(Dispatchers.Main).launch { vm.eventChannel.collect { events += it } }
        val archive = vm.form.getFieldByTag("archive-button-field") as ButtonField
        archive.onClick()
        // The click alone sets savingState (the confirmation is open) before anything is sent;
        // OnCancelArchive must reset it.
        assertTrue(vm.savingState.value)
        vm.dispatch(ArchiveAction.OnCancelArchive)
        assertFalse(vm.savingState.value)

        // The second round reopens the confirmation and then confirms it with OnArchive.
        archive.onClick()
        vm.dispatch(ArchiveAction.OnArchive)
        // The archive runs asynchronously, so the event list is polled rather than read at once.
        waitUntil("the screen's close") { events.isNotEmpty() }
        assertEquals(listOf(ArchiveEvent.PopBackStack), events)
        assertEquals(true, archived("en1"))
        collecting.cancel()
    }

    @Test
    fun aRefusedArchiveShowsTheErrorAndEnablesTheFormAgain() {
        val vm = viewModel("en2")
        (vm.form.getFieldByTag("archive-button-field") as ButtonField).onClick()
        vm.dispatch(ArchiveAction.OnArchive)
        // A second archive while the first runs is ignored (the busy guard).
        vm.dispatch(ArchiveAction.OnArchive)
        // Both parts are needed: the error must be published and the saving flag cleared before
        // the message and the form are checked.
        waitUntil("the refusal") { vm.uiState.value != null && !vm.savingState.value }
        assertEquals("Only an administrator of Care en2 can do this", vm.uiState.value!!.message)
        // Submitting is over: the buttons' condition passes again.
        assertEquals(true, vm.buttonCondition.condition(vm.form))
        // Exactly one POST shows that the second OnArchive never reached the backend.
        assertEquals(1, backend.state.calls.count { it.startsWith("POST /cardio/api/directory-entity/entity/en2/archive/") })
        assertEquals(false, archived("en2"))
    }
}
