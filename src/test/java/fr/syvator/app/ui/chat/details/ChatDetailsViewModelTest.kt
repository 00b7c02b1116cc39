package fr.syvator.app.ui.chat.details

import app.testing.ChatBackendTChat2
import app.testing.ChatBackendTChat2.Companion.TEAM
import app.testing.ChatBackendTChat2.Companion.chan
import app.testing.ChatBackendTChat2.Companion.waitFor
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.TeamStoreKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Conversation details (J40): the members page lists the chan's members from the server, and
 * archiving or leaving the chan goes to the chan API; a refused archive shows the error.
 */
@RunWith(RobolectricTestRunner::class)
class ChatDetailsViewModelTest {
    private val backend = ChatBackendTChat2()

    @Volatile
    private var archiveStatus = 200

    @Before
    fun start() {
        backend.route("POST /chan/ensure/") { 200 to "[${chan("general", "isMember" to "true", "members" to "[\"me\",\"bob\"]")}]" }
        backend.route("POST /chan/detail/general/member/search/list/") {
            200 to """{"results":[{"chanSlug":"general","slug":"bob","moderator":true,"firstname":"Bob","lastname":"B","froms":[]},
                |{"chanSlug":"general","slug":"me","moderator":false,"firstname":"Me","lastname":"M","froms":[]}],
                |"page":1,"nbPerPage":2,"total":3,"nbPages":2}""".trimMargin()
        }
        backend.route("PUT /chan/detail/general/archive/") { archiveStatus to chan("general", "isMember" to "true", "isArchived" to "true") }
        backend.route("DELETE /chan/detail/general/leave/") { 200 to chan("general") }
        backend.start()
        backend.signIn(backend.user("me", "member"))
    }

    @After
    fun stop() = backend.stop()

    private fun details() = backend.viewModel(
        ChatDetailsViewModel::class.java,
        mapOf("team" to TEAM, "type" to ChatType.CHAN, "slug" to "general", "defaultPage" to ChatDetailsPage.MEMBERS),
    )

    @Test
    fun theMembersPageListsTheMembersAndTheChanIsArchivedAndLeft() {
        val viewModel = details()
        waitFor { viewModel.chanMembersStateFlow.value.members.size == 2 }
        val members = viewModel.chanMembersStateFlow.value
        assertEquals(listOf("Bob B true", "Me M false"), members.members.map { "${it.name} ${it.isAdmin}" })
        assertTrue(members.hasMembersNextPage)

        viewModel.archiveChan(true)
        val stored = { backend.component.chanRepository.get().observeChan(TeamStoreKey(TEAM, "general")).value }
        waitFor { stored()?.isArchived == true && !viewModel.archivingState.value }
        viewModel.leaveChan()
        waitFor { backend.requests.any { it.startsWith("DELETE /chan/detail/general/leave/") } }
    }

    @Test
    fun aRefusedArchiveShowsTheErrorAndFreesTheButton() {
        archiveStatus = 500
        val viewModel = details()
        viewModel.archiveChan(true)
        waitFor { viewModel.snackbarEventState.value != null && !viewModel.archivingState.value }
        assertFalse(backend.component.chanRepository.get().observeChan(TeamStoreKey(TEAM, "general")).value?.isArchived == true)
    }
}
