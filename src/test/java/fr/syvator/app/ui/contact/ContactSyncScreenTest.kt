/*
 * Runs the contact sync activity under Robolectric against a backend started for each test, with
 * ann signed in and her cardio session synced before it and the backend stopped after it. The test
 * builds the activity directly with its team extra, then finds the bar's nodes by visible text and
 * by content description.
 */
package fr.syvator.app.ui.contact

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.testing.StandInBackend
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * Sync phone contacts (J56): the contact sync activity, started as the app's ContactSync event
 * starts it, draws its own bar (ContactSyncScreen): its title, and a close button that ends it.
 */
@RunWith(RobolectricTestRunner::class)
class ContactSyncScreenTest {
    /**
     * The empty rule launches no activity of its own, so the nodes it finds belong to the activity
     * built in the test.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        // The team synced here is the same one the intent passes as its "team" extra.
        StandInBackend.signInAndSyncAuth(backend, "ann", "cardio")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theBarShowsItsTitleAndItsCloseButtonEndsTheScreen() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ContactSyncActivity::class.java).putExtra("team", "cardio")
        // setup() drives the activity through create, start and resume, so its composition exists
        // before the node lookups below.
        val activity = Robolectric.buildActivity(ContactSyncActivity::class.java, intent).setup().get()
        compose.onNodeWithText("Contact sync").assertExists()
        compose.onNodeWithContentDescription("Close this window").performClick()
        // isFinishing turns true once finish() is called, so this checks that the close click
        // ended the activity and did not only hide the bar.
        assertTrue(activity.isFinishing)
    }
}
