/*
 * Checks join-code formatting and the confirm action. Typing is replayed one character at a time
 * through formatJoinCode and the result is matched against joinCodeRegex. The confirm action is
 * then run twice with a recording UriHandler, and the stored environment is changed between the
 * two calls.
 */
package app.conference

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.ui.platform.UriHandler
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.storage.Environment
import app.testing.FakeAndroidKeyStore
import fr.syvator.app.PandaLabApp
import fr.syvator.app.ui.videoconferencing.home.VideoConferencingHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The join-with-code dialog: typing is formatted to AA-999-AA, and its confirm (ShareLinkAction)
 * opens /vc/<code> on the conference host of the environment stored when it runs.
 */
@RunWith(RobolectricTestRunner::class)
class JoinCodeTest {
    @Test
    fun typedCodeGetsItsDashesAndOnlyAFullCodeIsValid() {
        var text = ""
        // Each step passes the previous text and that text plus one character, as a text field
        // would; lower-case letters come out upper case and dashes are placed after the letters
        // and after the digits.
        for (c in "ab123cd") text = formatJoinCode(text, text + c)
        assertEquals("AB-123-CD", text)
        assertTrue(joinCodeRegex.matches(text))
        // A code one character short of full fails the regex.
        assertFalse(joinCodeRegex.matches("AB-123-C"))
    }

    @Test
    fun confirmOpensTheConferencePageOfTheStoredEnvironment() {
        // The fake keystore and the plain-database flag are set before the component is first
        // obtained below.
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        val c = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        val fragment = VideoConferencingHomeFragment()
        // The fragment is built directly and never attached, so its navigator is assigned by hand.
        fragment.navigator = c.sharedPreferencesHelper.get()
        val opened = mutableListOf<String>()
        val uriHandler = object : UriHandler {
            override fun openUri(uri: String) {
                opened += uri
            }
        }
        val confirm = ShareLinkAction(uriHandler, fragment, TextFieldState("AB-123-CD"))
        // Changing the environment between the two calls shows that the host is read at each
        // confirm, not when the action is built.
        fragment.navigator.environment = Environment.PROD
        confirm()
        fragment.navigator.environment = Environment.DEV
        confirm()
        assertEquals(
            listOf(
                "https://${Environment.PROD.videoConferenceDomain()}/vc/AB-123-CD",
                "https://${Environment.DEV.videoConferenceDomain()}/vc/AB-123-CD",
            ),
            opened,
        )
    }
}
