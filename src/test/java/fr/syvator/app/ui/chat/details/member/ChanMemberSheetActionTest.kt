package fr.syvator.app.ui.chat.details.member

import androidx.compose.ui.semantics.SemanticsActions
import androidx.core.os.bundleOf
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.texts
import app.testing.windowNodes
import fr.syvator.app.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        activity.navController.navigate(
            R.id.chat_members_settings_fragment,
            bundleOf("team" to "shared", "chanSlug" to "general", "type" to ChanMembersSettingsType.Edit),
        )
        waitUntil("the members settings") { activity.shown<ChanMembersSettingsFragment>()?.view != null }
        val settings = activity.shown<ChanMembersSettingsFragment>()!!
        val row = { nodes(settings).firstOrNull { it.texts().any { t -> t.equals("unit", ignoreCase = true) } && SemanticsActions.OnClick in it.config } }
        waitUntil("the member's row") { row() != null }
        row()!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the edit sheet") { activity.navController.currentDestination?.id == R.id.chan_member_settings_edit_bottom_sheet }
        val addUser = activity.getString(R.string.chan_member_settings_add_user_label)
        waitUntil("the sheet's actions") { windowNodes().any { addUser in it.texts() } }
    }
}
