package app.braterel

import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The medical shares screen of a directory entity, against the stand-in backend ("ann" signed in to
 * "cardio"): the loaded entity's assistant shares and user shares each fill their own list.
 */
@RunWith(RobolectricTestRunner::class)
class BrateRelViewModelTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        synchronized(backend.state) {
            // The two share lists differ (two assistant shares, one user share), so swapped lists
            // would fail the assertions below.
            backend.state.people.entities["en1"] = mutableMapOf("slug" to "en1", "team" to "cardio", "name" to "Care en1", "topEntity" to null,
                "isArchived" to false, "created" to "2026-12-01T08:00:00.000Z", "userMedicalShareUserToAdmin" to emptyList<String>(),
                "userMedicalShareUserToAssistant" to listOf("conference", "prescription"), "userMedicalShareUserToUser" to listOf("patient"),
                "userRights" to emptyList<String>(), "assistantRights" to emptyList<String>(),
                "members" to linkedMapOf("ann-lee" to mutableListOf("admin")))
        }
        // Seeded before sign-in, so en1 already exists when ann's cardio session syncs.
        StandInBackend.signInAndSyncAuth(backend, "ann", "cardio")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theAssistantSharesAndTheUserSharesEachFillTheirOwnList() {
        val vm = StandInBackend.viewModel(BrateRelViewModel::class.java, mapOf("team" to "cardio", "entity" to "en1"))
        // Any departure from the default counts as loaded, so a partly filled state fails rather
        // than waits.
        waitUntil("the entity's shares") { vm.state.value != BrateRelState() }
        assertEquals(listOf("conference", "prescription"), vm.state.value.assistantShares)
        assertEquals(listOf("patient"), vm.state.value.userShares)
    }
}
