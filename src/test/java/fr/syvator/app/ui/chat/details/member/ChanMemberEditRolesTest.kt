/*
 * Drives the member edit sheet by navigating straight to it rather than through the members list.
 * start seeds an entity member "unit" holding the "assistant" role into the backend's "general"
 * chan. The test then opens the sheet with a payload that repeats that member's data, taps the
 * add-user row and polls the backend's state until the member's roles and history flag change.
 * Every read and write of backend.state here holds that object's lock.
 */
package fr.syvator.app.ui.chat.details.member

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.chatmember.ActionChatMembersSettingsFragmentToChanMemberSettingsEditBottomSheet
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.R
import fr.syvator.app.domain.entities.ChanMemberType
import fr.syvator.app.domain.entities.chan.ChanMemberOptions
import fr.syvator.app.store.TeamStoreKey
import java.time.Instant
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.Chats
import stubs.backend.chats

/**
 * The member edit sheet of an entity member of the "general" chan, as its moderator "ann" on the
 * stand-in backend: its add-user row (UserRoleEditLambda) grants the member the
 * "user" role on the server, keeping its other role and flags.
 */
@RunWith(RobolectricTestRunner::class)
class ChanMemberEditRolesTest {

    /**
     * An empty compose rule launches nothing itself; it only reaches the nodes of the activity
     * that launchSignedIn starts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Assigned in start before each test and handed back to StandInBackend.stop after it.
     */
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        synchronized(backend.state) {
            // Put under the key "unit", replacing any seeded member of that slug; the !! fails the
            // setup if the seed has no "general" chan in "shared".
            backend.state.chats.chan("shared", "general")!!.members["unit"] =
                Chats.Member("unit", Chats.ENTITY, false, true, false, listOf("assistant"), Instant.now(), "ann-lee")
        }
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /**
     * Reads the live member under the lock; getValue throws if "unit" is no longer among the
     * members.
     */
    private fun member() = synchronized(backend.state) { backend.state.chats.chan("shared", "general")!!.members.getValue("unit") }

    @Test
    fun theAddUserRowGrantsTheUserRole() {
        val activity = launchSignedIn()
        // Mirrors the seeded member: slug "unit", type ENTITY, the same three flags false, true,
        // false and the role list ["assistant"], so the sheet starts from the member's current
        // values.
        val payload = ChanMembersSheetItemPayload(
            ChanMembersSheetItemPayload.SheetItem.InvitationItem(slug = "unit"), ChanMemberType.ENTITY,
            ChanMembersSettingsType.Edit, "Unit", false, true, false, true, ChanMemberOptions(false, listOf("assistant")),
        )
        // Uses the generated action's arguments bundle for the sheet's destination, so the sheet
        // gets the team key and payload without any tap on a list row.
        activity.navController.navigate(
            R.id.chan_member_settings_edit_bottom_sheet,
            ActionChatMembersSettingsFragmentToChanMemberSettingsEditBottomSheet(TeamStoreKey("shared", "general"), payload).arguments,
        )
        val addUser = activity.getString(R.string.chan_member_settings_add_user_label)
        // onNodeWithText needs a matching node to exist, so this polls up to 10,000 ms until at
        // least one node carries the label.
        compose.waitUntil(10_000) { compose.onAllNodesWithText(addUser).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(addUser).performClick()
        // The new role comes first and "assistant" is kept, giving ["user", "assistant"]; history
        // must also be true.
        waitUntil("the user role") { member().roles == listOf("user", "assistant") && member().history }
    }
}
