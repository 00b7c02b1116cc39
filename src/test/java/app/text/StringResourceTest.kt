/*
 * Checks that StringResource resolves under Robolectric against the app's strings in two ways:
 * with a Context and inside a Compose rule's content.
 */
package app.text

import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import fr.syvator.app.R
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StringResourceTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun resolveFormatsTheStringWithNestedResourcesResolved() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The argument is itself a StringResource; the expected text shows it is resolved to
        // "Cancel" before it is formatted into chat_in_reply_to.
        val res = StringResource(R.string.chat_in_reply_to, persistentListOf(StringResource(R.string.cancel)))
        assertEquals("In reply to: Cancel", res.resolve(context))
    }

    @Test
    fun composableResolutionRendersTheResourceString() {
        compose.setContent {
            // A plain String argument goes into the format as it is, and the rule then finds the
            // Text node by the rendered string.
            Text(StringResource(R.string.chat_in_reply_to, persistentListOf("Ann")).resolveComposableOrEmpty())
        }
        compose.onNodeWithText("In reply to: Ann").assertExists()
    }
}
