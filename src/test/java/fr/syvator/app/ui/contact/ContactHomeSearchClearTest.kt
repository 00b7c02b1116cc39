/*
 * Opens the cardio contact home through the app's router and drives its search field only through
 * semantics. The field is the node that accepts SetText, and the clear button is the first node
 * whose role is Button. Every finder is a lambda that reads the current fragment's nodes again,
 * because the tree changes after each typed query. The steps check that a name shows the button,
 * that blanks hide it, and that a tap on it empties the text.
 */
package fr.syvator.app.ui.contact

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The contact home's search field (its clear button, app.contact.ContactInputField), with
 * "ann" signed in to "cardio" on the stand-in backend: a name shows the clear button, blanks hide it, and a tap
 * on it empties the query.
 */
@RunWith(RobolectricTestRunner::class)
class ContactHomeSearchClearTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theClearButtonShowsForANameOnly() {
        val activity = launchSignedIn()
        (ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2).router.get()
            .navigateTo(Destination.ContactHome("cardio"))
        // Looked up on each call, because the fragment may not be shown yet when the lambda is
        // made.
        val home = {
            (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .childFragmentManager.fragments.filterIsInstance<ContactHomeFragment>().lastOrNull()
        }
        val field = { nodes(home()).firstOrNull { SemanticsActions.SetText in it.config } }
        val text = { field()!!.config[SemanticsProperties.EditableText].text }
        // A null here is read as the button being hidden, which holds only while no other
        // Button-role node is on the screen.
        val clear = { nodes(home()).firstOrNull { it.config.getOrNull(SemanticsProperties.Role) == Role.Button } }
        // SetText replaces the field's whole text with the query.
        fun type(query: String) = field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(query))
        waitUntil("the contact home's search field") { field() != null }

        type("Moss")
        waitUntil("the clear button") { clear() != null }
        type("   ")
        // Waits on the field's text rather than on the button, so the null check below runs only
        // after the blanks have reached the field.
        waitUntil("the blanks typed") { text() == "   " }
        assertNull(clear())

        // Typed again so the button is back before it is tapped.
        type("Moss")
        waitUntil("the clear button again") { clear() != null }
        clear()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The emptied text, then a null button, show that the tap cleared the query and hid the
        // button.
        waitUntil("the query emptied") { text().isEmpty() }
        assertNull(clear())
    }
}
