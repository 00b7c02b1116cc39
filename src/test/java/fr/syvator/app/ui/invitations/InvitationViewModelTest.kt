package fr.syvator.app.ui.invitations

import app.testing.StubBackendPeople2
import app.testing.StubBackendPeople2.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Collaborator invitations: the team's invitations page by page (a later page below the earlier
 * ones), an invitation sent again then the list reloaded, a refused removal shown as an error.
 */
@RunWith(RobolectricTestRunner::class)
class InvitationViewModelTest {

    private fun invitation(slug: String) =
        """{"slug":"$slug","lastname":"L$slug","firstname":"F$slug","created":"2025-01-01T00:00:00.000Z",
            |"lastUpdate":"2025-01-01T00:00:00.000Z","ignoreDoubleAuth":false,"profession":"medecin",
            |"preferences":{"simple":[]},"isGeneric":false,"status":"20-invited"}""".trimMargin()

    private val backend = StubBackendPeople2 { call, body ->
        when {
            call == "POST /account/invitation/team/t/list/" -> 200 to if ("\"page\":2" in body)
                """{"results":[${invitation("i3")}],"page":2,"nbPerPage":2,"total":3,"nbPages":2}"""
            else """{"results":[${invitation("i1")},${invitation("i2")}],"page":1,"nbPerPage":2,"total":3,"nbPages":2}"""
            call == "PUT /account/invitation/team/t/detail/i1/revive/" -> 200 to ""
            call == "DELETE /account/invitation/team/t/detail/i2/" -> 403 to """{"error":"Not allowed"}"""
            else -> 404 to "{}"
        }
    }

    @Before
    fun start() {
        backend.start()
        backend.signIn()
        backend.signInTeam("t")
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theInvitationsPageInAreSentAgainAndARefusedRemovalIsShown() {
        val viewModel = backend.viewModel(InvitationViewModel::class.java, mapOf("team" to "t"))
        val rows = { viewModel.uiState.value.dataSource.map { "${it.model.slug} ${it.displayName}" } }
        val settled = { !viewModel.uiState.value.loading }
        waitFor { settled() && rows().size == 2 }
        assertEquals(true, viewModel.uiState.value.hasNextPage)

        viewModel.search(loadNextPage = true)
        waitFor { settled() && rows().size == 3 }
        assertEquals(listOf("i1 Li1 Fi1", "i2 Li2 Fi2", "i3 Li3 Fi3"), rows())
        assertEquals(false, viewModel.uiState.value.hasNextPage)

        val lists = { backend.calls.count { it.startsWith("POST /account/invitation/team/t/list/") } }
        viewModel.reviveInvitation(viewModel.uiState.value.dataSource[0])
        waitFor { lists() == 3 && settled() }
        assertEquals(listOf("i1 Li1 Fi1", "i2 Li2 Fi2"), rows())

        viewModel.removeInvitation(viewModel.uiState.value.dataSource[1])
        waitFor { viewModel.errorState.value != null && settled() }
        assertEquals("Not allowed", viewModel.errorState.value!!.message)
        assertEquals(3, lists())
    }
}
