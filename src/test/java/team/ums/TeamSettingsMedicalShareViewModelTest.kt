package team.ums

import app.testing.ChatBackendTChat2
import app.testing.ChatBackendTChat2.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Medical share (J86): the team settings' medical share screen lists the shares the current user
 * received and those they gave, from the medical share API, with the users they name.
 */
@RunWith(RobolectricTestRunner::class)
class TeamSettingsMedicalShareViewModelTest {
    private val backend = ChatBackendTChat2()

    private fun page(user: String, withUser: String) =
        """{"results":[{"user":"$user","withUser":"$withUser","types":[{"slug":"prescription","froms":[]}]}],"page":1,"nbPerPage":10,"total":1,"nbPages":1}"""

    @Before
    fun start() {
        backend.route("POST /user-medical-share/search-list-to/me/") { 200 to page("ann", "me") }
        backend.route("POST /user-medical-share/search-list-from/me/") { 200 to page("me", "bob") }
        backend.start()
        backend.signIn(backend.user("me", "member"), backend.user("ann"), backend.user("bob"))
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theSharesReceivedAndGivenAreListedWithTheirUsers() {
        val viewModel = backend.viewModel(TeamSettingsMedicalShareViewModel::class.java)
        val state = { viewModel.uiState.value }
        waitFor { state().umsTo.isNotEmpty() && state().umsFrom.isNotEmpty() && state().users.map { it.slug }.toSet().size == 3 }
        assertEquals(listOf("ann"), state().umsTo.map { it.user })
        assertEquals(listOf("bob"), state().umsFrom.map { it.withUser })
        assertEquals(setOf("ann", "bob", "me"), state().users.map { it.slug }.toSet())
        assertTrue(!state().umsToLoading && !state().umsFromLoading)
    }
}
