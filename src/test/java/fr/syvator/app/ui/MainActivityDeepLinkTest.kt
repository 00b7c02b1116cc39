package fr.syvator.app.ui

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.forms2.RegisterContractInput
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.PandaLabNotificationData
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.ui.help.HelpActivity
import fr.syvator.app.ui.register.RegisterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import androidx.navigation.fragment.NavHostFragment
import fr.syvator.app.ui.auth.AuthSyncFragment
import org.robolectric.android.controller.ActivityController
import stubs.backend.Backend

/**
 * The links that open the app (MainActivity.handleIntent / handleDeepLinkIntent), each started as Android starts
 * it, against the stand-in backend: where the app goes and what it sends.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityDeepLinkTest {

    private lateinit var backend: Backend
    private val app get() = ApplicationProvider.getApplicationContext<PandaLabApp>()

    @Before
    fun start() {
        backend = StandInBackend.start()
        framesOnlyAsTimePasses()
    }

    @After
    fun stop() {
        StandInBackend.stop(backend)
        ShadowChoreographer.setPaused(false)
    }

    /** The bodies of the app's POSTs to [path], in order. */
    private fun callsTo(path: String) = backend.state.calls.filter { it.startsWith("POST $path") }

    /**
     * Frames only as the clock moves (waitUntil moves it): a link that starts a sync opens the auth-sync screen
     * already loading, and its endless progress animation would keep the start of the activity busy forever.
     */
    private fun framesOnlyAsTimePasses() = ShadowChoreographer.setPaused(true)

    private fun open(link: String): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()

    /** The activities the app started, in order. */
    private fun started(activity: MainActivity): List<Intent> =
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    /** J05: a forward login link, plain or generic, sends its external auth token with the next auth sync. */
    @Test
    fun forwardLoginLinksSyncWithTheirExternalAuthToken() {
        val controller = open("https://app.syvator.test/forward/t1/login/ext-1")
        waitUntil("a sync with the token") { callsTo("/session/auth/sync/").any { "ext-1" in it } }
        val body = callsTo("/session/auth/sync/").first { "ext-1" in it }
        assertTrue(body, """"externalAuth":{"type":"locker","token":"ext-1"}""" in body)

        // Once that sync is over (the sign-in screen, as no account came back), a link comes while the app runs;
        // the generic form names the team after "generic".
        waitUntil("the sign-in screen") { controller.get().navController.currentDestination?.id == R.id.auth_fragment }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.syvator.test/forward/generic/t2/login/ext-2")))
        waitUntil("a sync with the generic token") { callsTo("/session/auth/sync/").any { "ext-2" in it } }
        // The token is sent once: later syncs go without it.
        val syncs = callsTo("/session/auth/sync/")
        assertEquals(1, syncs.count { "ext-1" in it })
    }

    /**
     * J05: a forward register link keeps its token under the invitation code and opens the registration for the
     * team with that code, whose finish looks the token up by it.
     */
    @Test
    fun forwardRegisterLinkOpensTheRegistrationWithItsCode() {
        val activity = open("https://app.syvator.test/forward/t1/register/CODE1/ext-3").get()
        val component = app.generatedComponent() as AppComponent2
        assertEquals("ext-3", component.sessionRepository.get().forwardAuthTokens["CODE1"])
        var register: Intent? = null
        waitUntil("the registration") {
            register = register ?: started(activity).firstOrNull { it.component?.className == RegisterActivity::class.java.name }
            register != null
        }
        @Suppress("DEPRECATION")
        val input = register!!.getParcelableExtra<RegisterContractInput>("input")!!
        assertEquals("t1", input.team)
        assertEquals("CODE1", input.code)
    }

    /** J06: the SSO callback has the provider validate its CSRF token once the session is synced. */
    @Test
    fun ssoCallbackValidatesItsCsrfTokenWithTheProvider() {
        val controller = open("https://app.syvator.test/sso/auth-sync?ssoProvider=prov1&ssoCSRFToken=csrf1")
        waitUntil("the CSRF check") { callsTo("/session/auth/sso/action/prov1/").isNotEmpty() }
        val body = callsTo("/session/auth/sso/action/prov1/").single()
        assertTrue(body, "validate-csrf" in body && "\"token\":\"csrf1\"" in body)
        assertTrue(callsTo("/session/auth/sync/").isNotEmpty())
        // The backend knows no such provider and refuses the check: the screen shows that answer (nothing of the check is left running).
        val activity = controller.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitUntil("the refusal") {
            host.childFragmentManager.fragments.filterIsInstance<AuthSyncFragment>().firstOrNull()?.viewModel?.state?.value?.error != null
        }
    }

    /** J06: an SSO callback that carries an error shows it on the auth-sync screen instead of syncing. */
    @Test
    fun ssoCallbackWithAnErrorShowsIt() {
        val activity = open("https://app.syvator.test/sso/auth-sync?error=Refused").get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val screen = { host.childFragmentManager.fragments.filterIsInstance<AuthSyncFragment>().firstOrNull() }
        waitUntil("the error") { screen()?.viewModel?.state?.value?.error != null }
        assertEquals("Refused", screen()!!.viewModel.state.value.error!!.resolve(activity))
        assertEquals(R.id.auth_sync_fragment, activity.navController.currentDestination?.id)
        assertEquals(0, callsTo("/session/auth/sync/").size)
    }

    /** J07: a privacy link opens Help on its privacy page, with the link's path. */
    @Test
    fun privacyLinkOpensHelpOnThePrivacyPage() {
        val activity = open("https://privacy.syvator.test/fr/policy").get()
        var help: Intent? = null
        waitUntil("help") {
            help = help ?: started(activity).firstOrNull { it.component?.className == HelpActivity::class.java.name }
            help != null
        }
        assertEquals("privacy", help!!.getStringExtra("start_page"))
        assertEquals("/fr/policy", help!!.getStringExtra("page_path"))
    }

    /** J09: a tapped message notification hands its extras to MainActivity, which opens that conversation. */
    @Test
    fun notificationTapOpensTheConversation() {
        // A signed-in user.
        StandInBackend.signInSynced(backend, "ann")
        val data = PandaLabNotificationData(type = "messaging/chan", payload = PandaLabNotificationData.Payload(team = "shared", chan = "general"))
        val tap = Intent(app, NotificationActivity::class.java).putExtra("env", "PROD").putExtra("notificationData", data)
        val notification = Robolectric.buildActivity(NotificationActivity::class.java, tap).setup().get()
        val main = shadowOf(notification).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertTrue(notification.isFinishing)

        val activity = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        waitUntil("the conversation") { activity.navController.currentDestination?.id == R.id.chat_loader_fragment }
        val args = activity.navController.currentBackStackEntry!!.arguments!!
        assertEquals("shared", args.getString("team"))
        assertEquals("general", args.getString("slug"))
        @Suppress("DEPRECATION")
        assertEquals(ChatType.CHAN, args.get("type"))
    }
}
