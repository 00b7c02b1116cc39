package fr.syvator.app.ui.team.location

import android.content.Intent
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.backend.Backend

/**
 * The practice location modal (its activity, started as the app's Location event starts it),
 * against the stand-in backend with "ann" (a cardiologist) signed in: the zip code entry opens the city search, the
 * chosen city comes back into the form, and submitting saves it as the account's location and
 * closes the modal; ignoring the modal keeps the time it was ignored.
 */
@RunWith(RobolectricTestRunner::class)
class LocationActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        synchronized(backend.state) { backend.state.teams.getValue("cardio").users.values.first { it.account == "ann" }.fields["speciality"] = "Cardiology" }
        StandInBackend.signInSynced(backend, "ann")
        runBlocking { component.sessionRepository.get().syncAuth() }
        waitUntil("the team's session") { component.teamSessionStore.get().getConfig("cardio") != null }
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theChosenCityIsSavedAsTheAccountsLocation() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), LocationActivity::class.java)
            .putExtra("team", "cardio").putExtra("isModal", true)
        val activity = Robolectric.buildActivity(LocationActivity::class.java, intent).setup().get()
        compose.waitUntil(10_000) { shown("Location form zipcode") }

        compose.onNodeWithText("Location form zipcode").performClick()
        compose.waitUntil(10_000) { shown("Zipcode select list") }
        compose.onNode(hasSetTextAction()).performTextInput("7501")
        // The search waits for the typing to pause (250 ms of the main looper's clock).
        waitUntil("the cities") {
            Snapshot.sendApplyNotifications()
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            shown("75015 Paris")
        }
        compose.onNodeWithText("75015 Paris").performClick()

        // Back on the form, which shows the chosen city.
        val form = compose.onNode(hasScrollToIndexAction())
        compose.waitUntil(10_000) { form.performScrollToNode(hasText("75015 Paris")); shown("75015 Paris") }
        compose.waitUntil(10_000) { shown("Cardiology") }
        compose.onNodeWithText("Workplace city labelforValue").performClick()
        form.performScrollToNode(hasText("Location submit form"))
        compose.onNodeWithText("Location submit form").performClick()

        val location = { synchronized(backend.state) { backend.state.accounts.getValue("ann").location.toMap() } }
        waitUntil("the location saved") { location()["postalCode"] == "75015" }
        assertEquals("Paris", location()["city"])
        assertEquals(listOf("city"), location()["type"])
        assertEquals("Cardiology", synchronized(backend.state) { backend.state.accounts.getValue("ann").speciality })
        waitUntil("the modal closed") { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    /** The modal's ignore button keeps the time in the account's entry and closes the modal. */
    @Test
    fun ignoringTheModalKeepsItsTimeAndClosesIt() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), LocationActivity::class.java)
            .putExtra("team", "cardio").putExtra("isModal", true)
        val activity = Robolectric.buildActivity(LocationActivity::class.java, intent).setup().get()
        compose.waitUntil(10_000) { shown("Location form zipcode") }
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("On ignore form"))
        compose.onNodeWithText("On ignore form").performClick()

        waitUntil("the modal closed") { activity.isFinishing }
        val entry = runBlocking { component.dataStoreHelper.get().accountConfigDataStore.data.first() }.getEntriesOrThrow("ann")
        assertTrue(entry.locationModalLastIgnore.seconds > 0)
    }

    /** A saved location shows as the form's city when it opens (PostalCodeFormSetup), the zip code entry hidden. */
    @Test
    fun aSavedLocationShowsWhenTheFormOpens() {
        synchronized(backend.state) { backend.state.accounts.getValue("ann").location += mapOf("city" to "Paris", "postalCode" to "75015", "type" to listOf("city")) }
        runBlocking { component.sessionRepository.get().syncAuth() }
        val intent = Intent(ApplicationProvider.getApplicationContext(), LocationActivity::class.java)
            .putExtra("team", "cardio").putExtra("isModal", true)
        Robolectric.buildActivity(LocationActivity::class.java, intent).setup().get()
        compose.waitUntil(10_000) { shown("75015 Paris") }
        assertTrue(!shown("Location form zipcode") && !shown("Information location empty"))
    }
}
