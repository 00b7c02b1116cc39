/*
 * Walks from the general chan through its details, its members page and the add-member choice to
 * the members settings in add-user mode, searches "ray" and adds bob through the member sheet. The
 * steps use three surfaces: the activity's options menu through Robolectric's shadow, the
 * fragments' Compose semantics trees, and an AlertDialog list inside a DialogFragment found by its
 * tag. The unmerged tree is used where single nodes are needed, such as the page tabs and the
 * search field. The test ends by checking the chan's members on the backend, under the state lock,
 * and the sheet's loading flag.
 */
package fr.syvator.app.ui.chat.details

import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.texts
import app.testing.windowNodes
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.ui.chat.details.member.ChanMemberSettingsAddBottomSheet
import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsFragment
import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.chats

/**
 * The "general" chan's details as "ann", its moderator, on the stand-in backend: the members menu's "add member",
 * then "user" (AddUserFunction), opens the members settings in add-user mode, whose search (SearchUserCoroutine)
 * lists the team's users whose name holds the query.
 */
@RunWith(RobolectricTestRunner::class)
class ChatDetailsAddUserTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theUserChoiceSearchesTheTeamsUsers() {
        val activity = launchSignedIn()
        component.router.get().navigateTo(Destination.Chat("shared", ChatType.CHAN, "general", null))
        // Both the destination and the slug are checked, because the chat the app opens at start
        // is also a chat_fragment.
        waitUntil("the chan") { activity.navController.currentDestination?.id == R.id.chat_fragment && activity.navController.currentBackStackEntry?.arguments?.getString("slug") == "general" }
        shadowOf(activity).clickMenuItem(R.id.menu_item_informations)
        waitUntil("the chat's details") { activity.shown<ChatDetailsFragment>()?.view != null }
        val details = activity.shown<ChatDetailsFragment>()!!
        // The members menu shows on the members page, the navigation bar's first item.
        val pages = { nodes(details, merged = false).filter { SemanticsProperties.Selected in it.config } }
        // Two Selected nodes in the unmerged tree mean the page bar is laid out with both of its
        // items.
        waitUntil("the pages' bar") { pages().size == 2 }
        // The first item is the members page, where the members menu shows.
        pages().first().config[SemanticsActions.OnClick].action!!.invoke()
        // The add-member item below is pressed only after canEditMembers turns true.
        waitUntil("the members menu") { details.viewModel.canEditMembers.state.value }
        shadowOf(activity).clickMenuItem(R.id.menu_item_add_chan_member)
        // A nullable cast, so the lambda gives null until the dialog fragment is added.
        val choice = { activity.supportFragmentManager.findFragmentByTag("chatDetailsMemberAddDialog") as DialogFragment? }
        waitUntil("the add choice") { choice()?.dialog?.isShowing == true }
        (choice()!!.dialog as AlertDialog).listView.let { it.performItemClick(it, 0, it.adapter.getItemId(0)) }
        // The first row of the choice list (position 0) is the one clicked above.
        waitUntil("the members settings") { activity.shown<ChanMembersSettingsFragment>()?.view != null }
        val settings = activity.shown<ChanMembersSettingsFragment>()!!
        // The mode comes from the fragment's args.
        assertEquals(ChanMembersSettingsType.AddUser, settings.args.type)
        waitUntil("the search field") { nodes(settings, merged = false).any { SemanticsActions.SetText in it.config } }
        // "ray" is in bob's nickname "bob-ray" and not in "ann-lee", which the wait below checks.
        nodes(settings, merged = false).first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("ray"))
        // The merged tree, so a row's texts come together in one node.
        val texts = { nodes(settings).flatMap { it.texts() } }
        // A user row shows the user's initials and nickname.
        waitUntil("only bob") { "@bob-ray" in texts() && "@ann-lee" !in texts() }

        // Bob's row opens the member sheet, whose confirm adds him to the chan on the server
        // (ComposeCallback2, kind 1: the loading flag set, then the view model's add).
        nodes(settings).first { "@bob-ray" in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the member sheet") { activity.shown<ChanMemberSettingsAddBottomSheet>()?.view != null }
        val sheet = activity.shown<ChanMemberSettingsAddBottomSheet>()!!
        val confirm = activity.getString(R.string.chan_member_settings_confirm_label)
        // Searched in every window's nodes, not only in the settings fragment's tree.
        waitUntil("the confirm button") { windowNodes().any { confirm in it.texts() } }
        windowNodes().first { confirm in it.texts() && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        // The chan's members are read under the state lock until "bob-ray" is among them.
        waitUntil("bob in the chan") { synchronized(backend.state) { "bob-ray" in backend.state.chats.chan("shared", "general")!!.members } }
        // The sheet's loading flag goes back to false once the request ends.
        waitUntil("the request's end") { !sheet.viewModel.loadingFlow.value }
    }
}
