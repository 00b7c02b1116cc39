/*
 * Tests ChanMembersSettingsViewModel on its own, built by StandInBackend.viewModel from a map of
 * team, chan slug and settings type, against the backend's "shared" team and "general" chan. Each
 * test may first change backend.state under its lock, then makes one request of the view model (a
 * query, the next page, a decline). It then polls uiStateFlow or the backend's state with
 * waitUntil, because the loads finish asynchronously. start launches the signed-in activity before
 * any view model is built.
 */
package fr.syvator.app.ui.chat.details.member

import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.chats

/**
 * Chan members settings (J42), signed in as the seed's "ann" on the stand-in backend: the members
 * list comes from the chan's member settings, each row named after the team's user.
 */
@RunWith(RobolectricTestRunner::class)
class ChanMembersSettingsViewModelTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        // The returned activity is not used; launching it signs the app in as ann before each view
        // model is created.
        launchSignedIn()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theMembersAreListedWithTheirNames() {
        val viewModel = StandInBackend.viewModel(
            ChanMembersSettingsViewModel::class.java,
            mapOf("team" to "shared", "chanSlug" to "general", "type" to ChanMembersSettingsType.Edit),
        )
        // Each row is rendered as "slug label", e.g. "ann-lee Lee Ann", so one comparison checks
        // both the slug and the displayed name.
        val rows = { viewModel.uiStateFlow.value.chanMembersItems.map { "${it.baseItem.slug} ${it.label}" } }
        // Waiting for loading to be false as well means the hasNextPage read below belongs to the
        // finished load.
        waitUntil("the members") { rows().size == 2 && !viewModel.uiStateFlow.value.loading }
        // With only the two seeded members, the whole list fits on one page, in this order.
        assertEquals(listOf("ann-lee Lee Ann", "bob-ray Ray Bob"), rows())
        assertFalse(viewModel.uiStateFlow.value.hasNextPage)
    }

    /** In the add-entity mode the query searches the team's directory entities (SearchEntityCoroutine). */
    @Test
    fun theAddEntityQueryFindsTheEntity() {
        synchronized(backend.state) {
            // The entity's "name" is what the query "cardio" has to match; the map is keyed by the
            // entity's slug.
            backend.state.people.entities["cardio-unit"] = mutableMapOf("slug" to "cardio-unit", "team" to "shared", "name" to "Cardio unit",
                "topEntity" to null, "isArchived" to false, "created" to "2026-12-01T08:00:00.000Z",
                "userMedicalShareUserToAdmin" to emptyList<String>(), "userMedicalShareUserToAssistant" to emptyList<String>(),
                "userMedicalShareUserToUser" to emptyList<String>(), "userRights" to emptyList<String>(), "assistantRights" to emptyList<String>(),
                "members" to linkedMapOf("ann-lee" to mutableListOf("admin")))
        }
        val viewModel = StandInBackend.viewModel(
            ChanMembersSettingsViewModel::class.java,
            mapOf("team" to "shared", "chanSlug" to "general", "type" to ChanMembersSettingsType.AddEntity),
        )
        // In AddEntity mode the results land in entityItems, while chanMembersItems stays empty.
        viewModel.setQuery("cardio")
        waitUntil("the entity") { viewModel.uiStateFlow.value.entityItems.map { it.name } == listOf("Cardio unit") }
        assertEquals(emptyList<Any>(), viewModel.uiStateFlow.value.chanMembersItems)
    }

    /**
     * Builds a fresh Edit-mode view model on each call, so tests do not share list state.
     */
    private fun membersOfGeneral() = StandInBackend.viewModel(
        ChanMembersSettingsViewModel::class.java,
        mapOf("team" to "shared", "chanSlug" to "general", "type" to ChanMembersSettingsType.Edit),
    )

    /** The search bar's text (ChanMemberQueryFunction) searches the members again with it. */
    @Test
    fun aQueryKeepsTheMembersItNames() {
        val viewModel = membersOfGeneral()
        val rows = { viewModel.uiStateFlow.value.chanMembersItems.map { it.baseItem.slug } }
        waitUntil("the members") { rows().size == 2 }
        // "ray" matches bob-ray's name and not ann-lee's, so one row is left out of two.
        viewModel.setQuery("ray")
        waitUntil("the members named ray") { rows() == listOf("bob-ray") }
    }

    /** The list's next page (ChanMemberLoadMoreFunction) adds the second page's members. */
    @Test
    fun theNextPageAddsTheLaterMembers() {
        // Twenty guests plus the two seeded members give 22 members: the first page holds 20 and
        // reports a next page, and loadNextPage adds the last 2.
        synchronized(backend.state) {
            val team = backend.state.teams.getValue("shared")
            val chan = backend.state.chats.chan("shared", "general")!!
            (1..20).map { "guest-%02d".format(it) }.forEach { slug ->
                team.users[slug] = stubs.backend.State.User(slug, null, mutableMapOf("firstname" to "Guest", "lastname" to slug))
                chan.members[slug] = stubs.backend.Chats.Member(slug, stubs.backend.Chats.USER, false, true, false, emptyList(), java.time.Instant.now(), "ann-lee")
            }
        }
        val viewModel = membersOfGeneral()
        val rows = { viewModel.uiStateFlow.value.chanMembersItems.size }
        waitUntil("the first page") { rows() == 20 && viewModel.uiStateFlow.value.hasNextPage }
        viewModel.loadNextPage()
        waitUntil("the second page") { rows() == 22 && !viewModel.uiStateFlow.value.hasNextPage }
    }

    /** An invitation row's cross (DeclineInvitationLambda) deletes that user's request to join. */
    @Test
    fun aDeclinedRequestIsDeleted() {
        // Copies the request list under the lock, so the poll never iterates the live list while
        // the backend changes it.
        val requests = { synchronized(backend.state) { backend.state.chats.chan("shared", "general")!!.requests.toList() } }
        synchronized(backend.state) { backend.state.chats.chan("shared", "general")!!.requests += "shared-sec" }
        // The view model is not kept, and its list is not awaited; only the request's deletion on
        // the backend is checked.
        membersOfGeneral().declineInvitation("shared-sec")
        waitUntil("the request deleted") { requests().isEmpty() }
    }
}
