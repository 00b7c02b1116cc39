/*
 * Opens the "general" chan's details in a signed-in MainActivity, switches to the members page and
 * types a query by invoking the search field's SetText action. Control runs through router
 * navigation, the options menu and the page bar, with each step awaited before the next. texts
 * flattens every unmerged node's text so the waits can test for names by substring.
 */
package fr.syvator.app.ui.chat.details

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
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

/**
 * The "general" chan's details, members page, as "ann" on the stand-in backend: a query typed in its search bar
 * (ChatDetailsSearchHandler) narrows the members listed to those whose name holds it.
 */
@RunWith(RobolectricTestRunner::class)
class ChatDetailsMembersSearchTest {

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

    /**
     * orEmpty turns nodes without a Text property into empty lists; substring checks such as "Ann"
     * in it then match a full name containing it.
     */
    private fun MainActivity.texts() =
        nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    @Test
    fun aQueryNarrowsTheMembers() {
        val activity = launchSignedIn()
        component.router.get().navigateTo(Destination.Chat("shared", ChatType.CHAN, "general", null))
        waitUntil("the chan") { activity.navController.currentDestination?.id == R.id.chat_fragment && activity.navController.currentBackStackEntry?.arguments?.getString("slug") == "general" }
        shadowOf(activity).clickMenuItem(R.id.menu_item_informations)
        // The fragment's view must exist before its semantics nodes can be queried.
        waitUntil("the chat's details") { activity.shown<ChatDetailsFragment>()?.view != null }
        // The navigation bar's first item is the members page.
        val items = { activity.nodes().filter { SemanticsProperties.Selected in it.config } }
        waitUntil("the pages' bar") { items().size == 2 }
        items().first().config[SemanticsActions.OnClick].action!!.invoke()
        // Both names are awaited before typing, so a narrowed list is not confused with one that
        // has not loaded yet.
        waitUntil("both members") { activity.texts().any { "Ann" in it } && activity.texts().any { "Bob" in it } }
        // The first node accepting SetText is taken as the search bar; the query is lowercase
        // "bob", so the check below needs the filter to match "Bob" regardless of case.
        activity.nodes().first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("bob"))
        // Narrowing needs both conditions: Ann gone and Bob still listed, so an empty list does
        // not pass.
        waitUntil("only bob") { activity.texts().none { "Ann" in it } && activity.texts().any { "Bob" in it } }
    }
}
