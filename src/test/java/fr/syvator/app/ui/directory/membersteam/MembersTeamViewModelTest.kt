package fr.syvator.app.ui.directory.membersteam

import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.Json
import stubs.backend.Request
import stubs.backend.State

/**
 * The members-team details (J58), against the stand-in backend with "ann" signed in to "cardio",
 * where she made the entity "Hospital" and its care team "Cardio" (she administers both): Carl,
 * a user of "Cardio" and an administrator through "Hospital", has his roles shown; each role given
 * or taken back goes through the entity API, the box following once the backend has it; once ann
 * is no longer an administrator, the backend refuses and the box stays as it was.
 */
@RunWith(RobolectricTestRunner::class)
class MembersTeamViewModelTest {

    private lateinit var backend: Backend
    private lateinit var session: State.Session

    @Before
    fun start() {
        backend = StandInBackend.start()
        session = StandInBackend.signInAndSyncAuth(backend, "ann", "cardio")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /** A call of ann's other device to the team's API. */
    private fun api(method: String, path: String, body: String): Map<String, Any?> {
        val answer = backend.router.handle(Request(method, "/cardio/api/$path", emptyMap(), mapOf("cookie" to "${State.COOKIE}=${session.apiKey}"), body.toByteArray()))
        assertEquals(answer.body, 200, answer.status)
        return if (answer.body.isEmpty()) emptyMap() else Json.obj(answer.body)
    }

    @Test
    fun theMembersRolesLoadAndEachToggleGivesOrTakesTheRoleOnceTheBackendAgrees() {
        val hospital = api("POST", "directory-entity/", """{"name":"Hospital"}""")["slug"] as String
        val cardio = api("POST", "directory-entity/", """{"name":"Cardio","topEntity":"$hospital"}""")["slug"] as String
        api("POST", "directory-entity/entity/$cardio/add-user/", """{"role":"user","userSlug":"carl-moss"}""")
        api("POST", "directory-entity/entity/$hospital/add-user/", """{"role":"admin","userSlug":"carl-moss"}""")

        val viewModel = StandInBackend.viewModel(MembersTeamViewModel::class.java, mapOf("team" to "cardio", "entity" to cardio, "memberSlug" to "carl-moss"))
        val boxes = { viewModel.uiState.value.selectedRoles.map { "${it.slug} ${it.checked} ${it.legacyChecked} ${it.from}" } }
        waitUntil("viewModel.uiState.value.selectedRoles.isNotEmpty()") { viewModel.uiState.value.selectedRoles.isNotEmpty() }
        assertEquals(listOf("admin false true Hospital", "assistant false false null", "user true false null"), boxes())

        val edits = { backend.state.calls.count { "/$cardio/add-user/" in it || "/$cardio/remove-user/" in it } }
        val answered = { count: Int -> { edits() == count && !viewModel.uiState.value.roleFormLoading } }
        viewModel.process(Action.Role.Toggle("admin"))
        waitUntil("answered(2)", answered(2))
        viewModel.process(Action.Role.Toggle("user"))
        waitUntil("answered(3)", answered(3))
        assertEquals(listOf("admin true true Hospital", "assistant false false null", "user false false null"), boxes())
        @Suppress("UNCHECKED_CAST")
        val members = { backend.state.people.entities.getValue(cardio)["members"] as Map<String, List<String>> }
        assertEquals(listOf("admin"), members()["carl-moss"])

        synchronized(backend.state) { listOf(hospital, cardio).forEach { slug ->
            @Suppress("UNCHECKED_CAST")
            (backend.state.people.entities.getValue(slug)["members"] as MutableMap<String, Any?>).remove("ann-lee")
        } }
        viewModel.process(Action.Role.Toggle("assistant"))
        waitUntil("answered(4)", answered(4))
        assertEquals("assistant false false null", boxes()[1])
        assertEquals(listOf("admin"), members()["carl-moss"])
    }
}
