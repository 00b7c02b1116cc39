/*
 * Opens the "general" chan's details as a signed-in user, scrolls the information page until the
 * "none" notification label is drawn and toggles the switch placed just before it. The result is
 * checked only on the backend, by polling ann's stored notification scopes for the chan. Nodes are
 * unmerged, so the switch and its label are separate entries in tree order.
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
import stubs.backend.notifications

/**
 * The "general" chan's details, as "ann" on the stand-in backend: the "none" notification switch
 * (NotificationScopeHandler, through UpdateChanNotificationCoroutine) stores that scope
 * for her on the server.
 */
@RunWith(RobolectricTestRunner::class)
class ChatDetailsNotificationScopeTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    private fun MainActivity.nodes(): List<SemanticsNode> = nodes(shown<ChatDetailsFragment>(), merged = false)

    @Test
    fun theNoneSwitchStoresTheScope() {
        val activity = launchSignedIn()
        component.router.get().navigateTo(Destination.Chat("shared", ChatType.CHAN, "general", null))
        waitUntil("the chan") { activity.navController.currentDestination?.id == R.id.chat_fragment && activity.navController.currentBackStackEntry?.arguments?.getString("slug") == "general" }
        shadowOf(activity).clickMenuItem(R.id.menu_item_informations)
        waitUntil("the chat's details") { activity.shown<ChatDetailsFragment>()?.view != null }
        val none = activity.getString(R.string.chan_details_notifications_none_label)
        // Position of the first node whose text equals the localized "none" label, or -1 while it
        // is not drawn.
        val index = { activity.nodes().indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == none } } }
        // The information page's list scrolls down to the notification card.
        waitUntil("the notification switches") {
            // While the label is missing, the first scrollable node is scrolled 400 px down and
            // let { false } keeps the wait going, so each poll scrolls once more; first throws if
            // nothing is scrollable.
            index() > 0 || activity.nodes().first { SemanticsActions.ScrollBy in it.config }
                .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 400f).let { false }
        }
        val nodes = activity.nodes()
        // Only nodes before the label are kept and the last toggleable one is clicked, i.e. the
        // switch right before its label: switch at 7 and label at 8 give subList(0, 8), whose last
        // switch is 7.
        nodes.subList(0, index()).last { SemanticsProperties.ToggleableState in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the scope stored") {
            // The entry is null until stored, so the comparison stays false until the server holds
            // "none".
            synchronized(backend.state) { backend.state.notifications.of("shared", "ann").chans["general"] } == "none"
        }
    }
}
