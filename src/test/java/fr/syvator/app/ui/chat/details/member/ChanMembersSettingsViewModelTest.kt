package fr.syvator.app.ui.chat.details.member

import app.testing.ChatBackendTChat2
import app.testing.ChatBackendTChat2.Companion.TEAM
import app.testing.ChatBackendTChat2.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Chan members settings (J42): the members list comes page by page from the chan API, each page
 * adding its rows, named after the team's users, until the last page.
 */
@RunWith(RobolectricTestRunner::class)
class ChanMembersSettingsViewModelTest {
    private val backend = ChatBackendTChat2()

    private fun member(slug: String) =
        """{"chanSlug":"general","type":"30-user","slug":"$slug","moderator":false,"history":true,"created":"2026-12-01T10:00:00.000Z",
            |"creator":"me","options":{"displayAs":false,"roles":[]}}""".trimMargin()

    @Before
    fun start() {
        backend.route("POST /chan/detail/general/member/settings/search/list/") { body ->
            200 to if ("\"page\":2" in body) {
                """{"results":[${member("carl")}],"page":2,"nbPerPage":2,"total":3,"nbPages":2}"""
            } else {
                """{"results":[${member("me")},${member("bob")}],"page":1,"nbPerPage":2,"total":3,"nbPages":2}"""
            }
        }
        backend.start()
        backend.signIn(backend.user("me", "member"), backend.user("bob", "member"))
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theMembersComePageByPageUntilTheLastOne() {
        val viewModel = backend.viewModel(
            ChanMembersSettingsViewModel::class.java,
            mapOf("team" to TEAM, "chanSlug" to "general", "type" to ChanMembersSettingsType.Edit),
        )
        val rows = { viewModel.uiStateFlow.value.chanMembersItems.map { "${it.baseItem.slug} ${it.label}" } }
        waitFor { rows().size == 2 && !viewModel.uiStateFlow.value.loading }
        assertEquals(listOf("me Lme Fme", "bob Lbob Fbob"), rows())

        viewModel.loadNextPage()
        waitFor { rows().size == 3 && !viewModel.uiStateFlow.value.loading }
        assertEquals("carl carl", rows().last())
        assertFalse(viewModel.uiStateFlow.value.hasNextPage)
        viewModel.loadNextPage()
        assertEquals(2, backend.requests.size)
    }
}
