package fr.syvator.app.ui.chat.details.member

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.texts
import app.testing.windowNodes
import app.ui.search.SortActivityPayload
import fr.syvator.app.R
import fr.syvator.app.ui.MainActivity
import fr.syvator.app.domain.entities.search.ChanMemberSettingsSortType
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.ui.search.SortActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Instant
import stubs.backend.Backend
import stubs.backend.Chats
import stubs.backend.chats

/**
 * The "general" chan's members settings, as its moderator "ann" on the stand-in backend: a tap on
 * the entity member "unit" (MemberSheetAction) opens the member's edit sheet,
 * which shows its actions.
 */
@RunWith(RobolectricTestRunner::class)
class ChanMemberSheetActionTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        synchronized(backend.state) {
            backend.state.chats.chan("shared", "general")!!.members["unit"] =
                Chats.Member("unit", Chats.ENTITY, false, true, false, listOf("assistant"), Instant.now(), "ann-lee")
        }
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun aTappedMemberOpensItsSheet() {
        val activity = launchSignedIn()
        val settings = activity.openTheGeneralChansMembers()
        val row = { nodes(settings).firstOrNull { it.texts().any { t -> t.equals("unit", ignoreCase = true) } && SemanticsActions.OnClick in it.config } }
        waitUntil("the member's row") { row() != null }
        row()!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the edit sheet") { activity.navController.currentDestination?.id == R.id.chan_member_settings_edit_bottom_sheet }
        val addUser = activity.getString(R.string.chan_member_settings_add_user_label)
        waitUntil("the sheet's actions") { windowNodes().any { addUser in it.texts() } }
    }

    /**
     * Scrolled down to the second page, the list is back on its first row once a sort is picked: the
     * new first page scrolls the screen's list to the top (ChanMembersSettingsScreen's scrollToTop).
     */
    @Test
    fun aPickedSortShowsTheFirstRowAgain() {
        synchronized(backend.state) {
            val team = backend.state.teams.getValue("shared")
            val chan = backend.state.chats.chan("shared", "general")!!
            (1..20).map { "guest-%02d".format(it) }.forEach { slug ->
                team.users[slug] = stubs.backend.State.User(slug, null, mutableMapOf("firstname" to "Guest", "lastname" to slug))
                chan.members[slug] = Chats.Member(slug, Chats.USER, false, true, false, emptyList(), Instant.now(), "ann-lee")
            }
        }
        val activity = launchSignedIn()
        val settings = activity.openTheGeneralChansMembers()
        val rows = { settings.viewModel.uiStateFlow.value.chanMembersItems.size }
        val firstRowShown = { nodes(settings).any { "Lee Ann" in it.texts() } }
        waitUntil("the first page") { rows() == 20 && firstRowShown() }
        // Scrolled to the first page's end, the list loads the second page.
        nodes(settings).first { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!.invoke(19)
        waitUntil("the second page, the first row out of sight") { rows() == 23 && !firstRowShown() }
        // The search bar's sort button (left of its close button) opens the sort screen; its answer is a new sort.
        val sort = nodes(settings).filter {
            it.config.getOrNull(SemanticsProperties.Role) == Role.Button &&
                it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() && SemanticsActions.OnClick in it.config
        }.minBy { it.boundsInRoot.left }
        sort.config[SemanticsActions.OnClick].action!!.invoke()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SortActivity::class.java.name, started.component!!.className)
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, Intent().putExtra("sort_result",
            SortActivityPayload(SearchListIdentifier.ChanMembersEdit, ChanMemberSettingsSortType.CREATED_ASCENDING.name)))
        waitUntil("the first row again") {
            settings.viewModel.searchRequestFlow.value.sort == ChanMemberSettingsSortType.CREATED_ASCENDING && firstRowShown()
        }
    }

    /** The members settings of "shared"'s "general" chan, in edit mode. */
    private fun MainActivity.openTheGeneralChansMembers(): ChanMembersSettingsFragment {
        navController.navigate(
            R.id.chat_members_settings_fragment,
            bundleOf("team" to "shared", "chanSlug" to "general", "type" to ChanMembersSettingsType.Edit),
        )
        waitUntil("the members settings") { shown<ChanMembersSettingsFragment>()?.view != null }
        return shown<ChanMembersSettingsFragment>()!!
    }
}
