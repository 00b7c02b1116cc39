package fr.syvator.app.ui.contact

import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.texts
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.Request
import stubs.backend.State

/**
 * The contact home's rows (app.contact.ContactListItemContent), against the stand-in
 * backend with "ann" signed in to "cardio": Carl Moss, a contact who has an account, shows as a user's
 * row (his name, last name first), and a tap on it opens the chat with him.
 */
@RunWith(RobolectricTestRunner::class)
class ContactHomeListTest {
    private lateinit var backend: Backend
    private lateinit var session: State.Session

    @Before
    fun start() {
        backend = StandInBackend.start()
        session = StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun aContactsRowOpensTheChatWithHim() {
        backend.router.handle(Request("POST", "/cardio/api/contact/add/carl-moss/", emptyMap(), mapOf("cookie" to "${State.COOKIE}=${session.apiKey}"), ByteArray(0)))

        val activity = launchSignedIn()
        (ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2).router.get()
            .navigateTo(Destination.ContactHome("cardio"))
        waitUntil("the contact home") { activity.navController.currentDestination?.id == R.id.contact_home_fragment }

        val row = { nodes(activity).firstOrNull { "Moss Carl" in it.texts() && SemanticsActions.OnClick in it.config } }
        waitUntil("Carl Moss's row") { row() != null }
        row()!!.config[SemanticsActions.OnClick].action!!.invoke()

        waitUntil("the chat with him") {
            activity.navController.currentDestination?.id == R.id.chat_fragment &&
                activity.navController.currentBackStackEntry?.arguments?.getString("slug") == "carl-moss"
        }
    }
}
