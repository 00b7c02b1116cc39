/*
 * Checks that a snooze announced over the team socket shows in a chan chat's banner. The test
 * opens the shared team's "general" chan through the router and waits in turn for the chat, its
 * history and the team socket's connection. Only then does it publish a user-status event that
 * marks another member as snoozed to the signed-in account. It passes once the chat's nodes hold
 * the plural snoozed-members text for a count of one.
 */
package fr.syvator.app.ui.chat

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.texts
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.navigation.ChatType
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * A chan's snoozed members (WatchAbsentMembers), signed in as the seed's "ann" on the stand-in
 * backend: while she is in the general chan, its other member "bob" snoozes (the team socket's
 * user status), and the chat's banner counts him among the snoozed members.
 */
@RunWith(RobolectricTestRunner::class)
class ChatAbsentMembersTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun aSnoozedMemberIsCountedAboveTheChat() {
        val activity = launchSignedIn()
        val app = ApplicationProvider.getApplicationContext<PandaLabApp>()
        (app.generatedComponent() as AppComponent2).router.get().navigateTo(Destination.Chat("shared", ChatType.CHAN, "general", null))
        // shown can return null until navigation settles, hence the safe call.
        waitUntil("the chat") { activity.shown<ChatFragment>()?.storeKey?.slug == "general" }
        val chat = activity.shown<ChatFragment>()!!
        waitUntil("the history") { chat.viewModel.messages.value?.messages.orEmpty().isNotEmpty() }
        // The event is published only after the app's socket for this team and account is
        // connected.
        waitUntil("the shared team's socket") { backend.sockets.connected("shared", "ann") }

        // The last argument lists the accounts the event is sent to, here only the signed-in one.
        backend.sockets.publishTeam(
            "shared", "user-status",
            mapOf("slug" to "bob-ray", "status" to "active", "isSnoozed" to true, "nextDateSnoozeUntil" to null, "snoozeDetail" to ""),
            listOf("ann"),
        )

        // The same plural for one member, with "1" as its argument. It is matched with `in`
        // because a node may carry more than one text.
        val snoozed = app.resources.getQuantityString(R.plurals.chat_chan_top_toast_bar_snoozed_users, 1, "1")
        waitUntil("the snoozed members' banner") { nodes(chat).any { snoozed in it.texts() } }
    }
}
