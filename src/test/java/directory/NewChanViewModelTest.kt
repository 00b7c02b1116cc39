package directory

import app.testing.StandInBackend
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import results.AppError
import stubs.backend.Backend
import stubs.backend.Json
import stubs.backend.Request
import stubs.backend.State

/**
 * The directory home's entity cards: the entities of the team that the current user belongs to,
 * loaded through the team's entity API, against the stand-in backend with "ann" signed in to
 * "cardio", where she made "Cardiology" and "Surgery" and was taken out of "Radiology".
 */
@RunWith(RobolectricTestRunner::class)
class NewChanViewModelTest {

    private lateinit var backend: Backend
    private lateinit var session: State.Session

    @Before
    fun start() {
        backend = StandInBackend.start()
        session = StandInBackend.signInAndSyncAuth(backend, "ann", "cardio")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /** An entity made from ann's other device. */
    private fun entity(name: String): String {
        // The cookie carries ann's session, so the entity is made as her. Its slug is read from
        // the JSON answer.
        val answer = backend.router.handle(Request("POST", "/cardio/api/directory-entity/", emptyMap(),
            mapOf("cookie" to "${State.COOKIE}=${session.apiKey}"), """{"name":"$name"}""".toByteArray()))
        return Json.obj(answer.body)["slug"] as String
    }

    @Test
    fun aFailedLoadIsReportedThenAReloadListsTheUsersEntities() = runBlocking {
        listOf("Cardiology", "Surgery").forEach { entity(it) }
        val radiology = entity("Radiology")
        @Suppress("UNCHECKED_CAST")
        synchronized(backend.state) { (backend.state.people.entities.getValue(radiology)["members"] as MutableMap<String, Any?>).remove("ann-lee") }
        val users = backend.state.teams.getValue("cardio").users
        // Taking ann-lee out of cardio's users makes the first load fail. The removed value is
        // kept so it can be put back.
        val ann = synchronized(backend.state) { users.remove("ann-lee")!! }
        val viewModel = StandInBackend.viewModel(NewChanViewModel::class.java, mapOf("team" to "cardio"))

        // null means nothing collected yet, so first { it != null } waits for the first real list,
        // even an empty one.
        val shown = MutableStateFlow<List<String>?>(null)
        // The collector runs in runBlocking's scope and must be cancelled at the end, or
        // runBlocking would never return.
        val cards = launch { viewModel.entities("cardio").collect { list -> shown.value = list.map { it.name } } }

        assertTrue(withTimeout(10_000) { viewModel.effectFlow.first() } is AppError.ApiError)
        assertEquals(emptyList<String>(), withTimeout(10_000) { shown.first { it != null } })

        synchronized(backend.state) { users["ann-lee"] = ann }
        viewModel.process(DirectoryHomeEvent.Reload)
        // first { size == 2 } skips lists emitted before the reload completes. sorted() is there
        // because the card order is not asserted.
        assertEquals(listOf("Cardiology", "Surgery"), withTimeout(10_000) { shown.first { it?.size == 2 } }!!.sorted())
        cards.cancel()
    }
}
