package fr.syvator.app.ui.contact

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.Backend
import stubs.backend.Request
import stubs.backend.State

/**
 * The contact home's menu "delete all" (RemoveAllContactsCoroutine), against the
 * stand-in backend with "ann" signed in to "cardio" and Carl Moss among her contacts: confirmed in its
 * dialog, her contacts are deleted on the server.
 */
@RunWith(RobolectricTestRunner::class)
class ContactHomeDeleteAllTest {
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
    fun theMenusDeleteAllDeletesTheContacts() {
        backend.router.handle(Request("POST", "/cardio/api/contact/add/carl-moss/", emptyMap(), mapOf("cookie" to "${State.COOKIE}=${session.apiKey}"), ByteArray(0)))
        val ann = "ann-lee"
        assertEquals(1, synchronized(backend.state) { backend.state.people.contacts["cardio:$ann"].orEmpty().size })

        val activity = launchSignedIn()
        (ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2).router.get()
            .navigateTo(Destination.ContactHome("cardio"))
        waitUntil("the contact home") { activity.navController.currentDestination?.id == R.id.contact_home_fragment }

        // The fragment adds its menu once its view is up: the item is taken from then on.
        waitUntil("the menu's delete all") { shadowOf(activity).clickMenuItem(R.id.menu_item_delete_contacts) }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitUntil("the contacts deleted") { synchronized(backend.state) { backend.state.people.contacts["cardio:$ann"].orEmpty().isEmpty() } }
        assertEquals(1, backend.state.calls.count { it.startsWith("DELETE /cardio/api/contact/delete/") })
    }
}
