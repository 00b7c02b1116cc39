package app.contact

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Contact sync: one tap syncs, declining is offered only when allowed, and nothing is sent twice while loading. */
@RunWith(RobolectricTestRunner::class)
class ContactSyncRulesTest {
    @get:Rule
    val compose = createComposeRule()

    private val sync = "Sync screen sync"
    private val reject = "Sync screen reject"

    @Test
    fun syncAndRejectEachCallBackOnce() {
        var syncs = 0
        var rejects = 0
        compose.setContent {
            ContactSyncPermissionScreen(loading = false, showRejectButton = true, onSync = { syncs++ }, onReject = { rejects++ })
        }
        compose.onNodeWithText(sync).performClick()
        compose.onNodeWithText(reject).performClick()
        assertEquals(1, syncs)
        assertEquals(1, rejects)
    }

    @Test
    fun whileLoadingThereIsNoSyncButtonAndNoRejectWhenHidden() {
        compose.setContent {
            ContactSyncPermissionScreen(loading = true, showRejectButton = false, onSync = {}, onReject = {})
        }
        compose.onNodeWithText(sync).assertDoesNotExist()
        compose.onNodeWithText(reject).assertDoesNotExist()
    }
}
