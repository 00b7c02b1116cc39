package app.ui.actions

import androidx.lifecycle.viewModelScope
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.domain.entities.search.SearchMessageRequest
import fr.syvator.app.ui.search.SearchMessageViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The message search's request callback (FormGroupAction's search branch), as the seed's "ann" in
 * "shared" on the stand-in backend: a request searches the team's messages into the list; a null
 * request clears the list and stops the search still running, so its answer does not refill it.
 */
@RunWith(RobolectricTestRunner::class)
class FormGroupActionSearchTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signInAndSyncAuth(backend, "ann", "shared")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /** The coroutine that [block] starts in [vm]'s scope. */
    private fun launchedBy(vm: SearchMessageViewModel, block: () -> Unit): Job {
        val scope = vm.viewModelScope.coroutineContext.job
        val before = scope.children.toSet()
        block()
        return scope.children.first { it !in before }
    }

    @Test
    fun aNullRequestStopsTheRunningSearchSoTheListStaysEmpty() {
        val vm = StandInBackend.viewModel(SearchMessageViewModel::class.java, mapOf("team" to "shared"))
        val search = FormGroupAction(2, vm)
        val hits = { vm.mutableMessages.value.map { it.message?.message } }

        // Left to run, the search lists the chan's message that holds the query.
        val first = launchedBy(vm) { search(SearchMessageRequest("shared care")) }
        waitUntil("the first search's end") { first.isCompleted }
        assertEquals(listOf("Welcome to the shared care chan"), hits())

        // Followed by a null request before its answer, it adds nothing to the cleared list.
        val second = launchedBy(vm) { search(SearchMessageRequest("shared care")) }
        search(null)
        waitUntil("the second search's end") { second.isCompleted }
        assertEquals(emptyList<String?>(), hits())
        assertFalse(vm.mutableState.value.loading)
    }
}
