/*
 * Creates a contact for ann on the cardio team by sending the create request straight to the
 * backend's router with her session cookie. It reads the slug the backend gave the contact,
 * launches the app, and navigates the app's router to that contact's detail. It then checks the
 * destination, its contact argument, and that both names appear among the shown detail fragment's
 * semantics texts.
 */
package fr.syvator.app.ui.contact

import android.app.Application
import androidx.navigation.fragment.NavHostFragment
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
import fr.syvator.app.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.Request
import stubs.backend.State

/**
 * A contact's detail (J55, J07), opened as the contact list opens it (the router's ContactDetail
 * destination, through the contact deep link): the team's contact from the session, by name
 * (the stand-in backend, "ann" signed in to "cardio", where she made the contact).
 */
@RunWith(RobolectricTestRunner::class)
class ContactDetailTest {

    private lateinit var backend: Backend
    private lateinit var session: State.Session

    @Before
    fun start() {
        backend = StandInBackend.start()
        // The session is kept because its apiKey builds the cookie the direct backend request
        // needs.
        session = StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theContactDetailDestinationShowsTheContact() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Ann's contact, made from her other device.
        backend.router.handle(Request("POST", "/cardio/api/contact/create/", emptyMap(), mapOf("cookie" to "${State.COOKIE}=${session.apiKey}"),
            """{"contactDetails":{"firstname":"Ada","lastname":"Lovelace","phones":[],"emails":[]}}""".toByteArray()))
        // keys.single fails unless ann has exactly one contact on cardio, so the new contact's key
        // is the slug used below.
        val slug = synchronized(backend.state) { backend.state.people.contacts.getValue("cardio:ann-lee").keys.single() }
        // Launched only after the backend already holds the contact.
        val activity = launchSignedIn()

        ((app as PandaLabApp).generatedComponent() as AppComponent2).router.get().navigateTo(Destination.ContactDetail("cardio", slug))
        waitUntil("the contact's detail") { activity.navController.currentDestination?.id == R.id.contact_detail_fragment }
        // The slug must reach the detail screen as its contact argument.
        assertEquals(slug, activity.navController.currentBackStackEntry!!.arguments!!.getString("contact"))
        waitUntil("the contact's names") { texts(activity).containsAll(listOf("Lovelace", "Ada")) }
    }

    private fun texts(activity: MainActivity): List<String> {
        // Takes the last ContactDetailFragment among the nav host's child fragments, the one added
        // most recently.
        val shown = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<ContactDetailFragment>().lastOrNull()
        return nodes(shown).flatMap { it.texts() }
    }
}
