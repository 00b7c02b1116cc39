/*
 * Renders ContactSyncPermissionScreen with the compose test rule and finds its buttons by their
 * text labels. One test counts the callbacks from a click on each button; the other checks the
 * loading state and the hidden reject button.
 */
package app.contact

import android.Manifest
import android.app.Application
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Contact sync (ContactSyncContent, the contacts permission granted): one tap syncs, declining
 * is offered only when allowed, and the sync button is off while loading.
 */
@RunWith(RobolectricTestRunner::class)
class ContactSyncRulesTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Labels the nodes are looked up by; if the screen's labels change, both tests fail to find
     * their buttons.
     */
    private val sync = "Sync screen sync"
    private val reject = "Sync screen reject"

    /**
     * Runs before each test so the screen is shown with the contacts permission already granted.
     */
    @Before
    fun grant() = shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.READ_CONTACTS)

    @Test
    fun syncAndRejectEachCallBackOnce() {
        var syncs = 0
        var rejects = 0
        compose.setContent {
            ContactSyncPermissionScreen(loading = false, showRejectButton = true, onSync = { syncs++ }, onReject = { rejects++ })
        }
        compose.onNodeWithText(sync).performClick()
        compose.onNodeWithText(reject).performClick()
        // Each click must call its own callback exactly once.
        assertEquals(1, syncs)
        assertEquals(1, rejects)
    }

    @Test
    fun whileLoadingTheSyncButtonIsOffAndNoRejectWhenHidden() {
        compose.setContent {
            ContactSyncPermissionScreen(loading = true, showRejectButton = false, onSync = {}, onReject = {})
        }
        compose.onNodeWithText(sync).assertIsNotEnabled()
        // With showRejectButton false, the reject button is not composed at all rather than merely
        // disabled.
        compose.onNodeWithText(reject).assertDoesNotExist()
    }
}
