/*
 * Drives a signed-in MainActivity under Robolectric to the "general" chan's details, opens the
 * first page of its bar and works the invitation row through Compose semantics actions, with no
 * simulated touches. The @Before seeds a pending request in the backend state. openInvitation then
 * walks the navigation until that row shows, and rowButtons finds the row's buttons by their
 * position. Each test polls the backend state and the UI until the expected outcome holds, and
 * every access to backend.state here is inside synchronized(backend.state).
 */
package fr.syvator.app.ui.chat.details

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.ui.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.chats

/**
 * The "general" chan's details, members page, as "ann", its moderator, on the stand-in backend: Sue's
 * request to join is listed among the invitations; its check accepts it (SectionToggleHandler, AcceptInvitationCoroutine): she is a
 * member and the invitation is gone; its bin declines it (OptionToggleHandler,
 * DeleteInvitationCoroutine): the request is gone.
 */
@RunWith(RobolectricTestRunner::class)
class ChatDetailsInvitationTest {

    private lateinit var backend: Backend
    /**
     * A getter, so the component is read again from the application on each use; the cast throws
     * if the generated component is not an AppComponent2.
     */
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        // The request is added before any activity launches, so the details page loads with it
        // already pending; the !! fails setup if the chan is not in the seed.
        synchronized(backend.state) { backend.state.chats.chan("shared", "general")!!.requests += "shared-sec" }
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /**
     * Unmerged nodes (merged = false) keep a row's text and its buttons as separate nodes, which
     * invitation and rowButtons rely on.
     */
    private fun MainActivity.nodes(): List<SemanticsNode> = nodes(shown<ChatDetailsFragment>(), merged = false)

    /**
     * Returns null when no node's Text list holds "shared-sec", which lets the same helper wait
     * for the row and wait for it to be gone.
     */
    private fun MainActivity.invitation() =
        nodes().firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "shared-sec" } }

    private fun MainActivity.openInvitation() {
        component.router.get().navigateTo(Destination.Chat("shared", ChatType.CHAN, "general", null))
        // Both the chat destination and the "general" slug are checked, because the chat fragment
        // alone may still be showing another chat.
        waitUntil("the chan") { navController.currentDestination?.id == R.id.chat_fragment && navController.currentBackStackEntry?.arguments?.getString("slug") == "general" }
        shadowOf(this).clickMenuItem(R.id.menu_item_informations)
        waitUntil("the chat's details") { shown<ChatDetailsFragment>()?.view != null }
        // The Selected nodes are the page bar's items; the lambda queries them again on each call
        // because the tree changes while loading.
        val items = { nodes().filter { SemanticsProperties.Selected in it.config } }
        waitUntil("the pages' bar") { items().size == 2 }
        // Invokes the first item's click action directly, which opens the members page where
        // invitations are listed.
        items().first().config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the invitation") { invitation() != null }
    }

    /** The invitation row's buttons, left to right: decline, accept. */
    private fun MainActivity.rowButtons(): List<SemanticsNode> {
        // The !! throws if the row has already vanished; its bounds give the vertical band that
        // rowButtons searches.
        val row = invitation()!!.boundsInRoot
        // A clickable node belongs to the row when its centre y lies within the row's top..bottom,
        // e.g. row 100..160 keeps a button centred at 130 and drops one at 200; sorting by left
        // edge makes first() the leftmost button.
        return nodes().filter { SemanticsActions.OnClick in it.config && it.boundsInRoot.center.y in row.top..row.bottom }.sortedBy { it.boundsInRoot.left }
    }

    @Test
    fun anAcceptedInvitationMakesAMember() {
        val activity = launchSignedIn()
        activity.openInvitation()
        // last() is the rightmost button, which is accept.
        activity.rowButtons().last().config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("Sue a member") { synchronized(backend.state) { "shared-sec" in backend.state.chats.chan("shared", "general")!!.members } }
        waitUntil("the invitation gone") { activity.invitation() == null }
    }

    @Test
    fun aDeclinedInvitationIsGone() {
        val activity = launchSignedIn()
        activity.openInvitation()
        // first() is the leftmost button, which is decline.
        activity.rowButtons().first().config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the invitation gone") { activity.invitation() == null }
        synchronized(backend.state) {
            val chan = backend.state.chats.chan("shared", "general")!!
            // Once the row is gone, "shared-sec" must be in neither requests nor members, so a
            // decline that accepted still fails; check throws IllegalStateException.
            check("shared-sec" !in chan.requests && "shared-sec" !in chan.members)
        }
    }
}
