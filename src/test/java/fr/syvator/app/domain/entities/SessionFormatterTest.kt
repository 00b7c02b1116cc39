package fr.syvator.app.domain.entities

import androidx.test.core.app.ApplicationProvider
import app.storage.AppResources
import fr.syvator.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * How the devices list (J20) words a session: platform from the application's prefix, application
 * name from its suffix with the version, connection method from the session's SSO provider.
 */
@RunWith(RobolectricTestRunner::class)
class SessionFormatterTest {

    private val resources = AppResources(ApplicationProvider.getApplicationContext())
    private fun text(id: Int) = resources.getStringResource(id)

    private fun session(application: String?, version: String?, sso: String? = null) = SessionDetail(
        "k", "Phone", version, application, "iOS 17", null, null, sso?.let { SessionDetail.SsoSession(it) }, false, false,
    )

    private fun format(session: SessionDetail, providers: List<SsoProvider> = emptyList()) =
        SessionFormatter.get(session, resources, providers).let {
            listOf(it.platform, it.applicationName, it.connectionMethod, it.createdFormatted)
        }

    @Test
    fun platformApplicationAndConnectionMethodFollowTheSession() {
        val notAvailable = text(R.string.account_session_value_not_available)
        val password = text(R.string.account_session_connection_method_password)
        assertEquals(
            listOf(text(R.string.account_session_platform_browser), text(R.string.account_session_app_web) + " 3.2", password, notAvailable),
            format(session(".web.webapp", "3.2")),
        )
        // "ios" names the device's own system as the platform.
        assertEquals(
            listOf("iOS 17", text(R.string.account_session_app_ios), password, notAvailable),
            format(session("ios", null)),
        )
        // An unknown application still gets its version after the fallback text.
        assertEquals(listOf(notAvailable, "$notAvailable 2.1", password, notAvailable), format(session("x", "2.1")))
        assertEquals(listOf(notAvailable, notAvailable, password, notAvailable), format(session(null, "2.1")))

        val pulsy = SsoProvider.Pulsy("Pulsy Connect", false, emptyList())
        assertEquals("Pulsy Connect", format(session(".mobile.app", null, sso = "pulsy"), listOf(pulsy))[2])
        assertEquals(password, format(session(".mobile.app", null, sso = "other"), listOf(pulsy))[2])
    }
}
