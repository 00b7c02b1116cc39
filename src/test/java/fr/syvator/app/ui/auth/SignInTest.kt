package fr.syvator.app.ui.auth

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.storage.Environment
import app.testing.ComposeMainDispatcher
import app.testing.FakeAndroidKeyStore
import app.ui.auth.ActionAuthFragmentToLoginFragment
import app.ui.auth.LoginState
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import fr.syvator.app.R
import fr.syvator.app.domain.entities.ConnectResponse
import fr.syvator.app.ui.MainActivity
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import results.AppError

/**
 * Sign-in with no session, through the app as it starts (manifest's launcher, the component's view
 * models) against a stub backend: the identifier screen sends what is typed and leads to the
 * password screen, whose password is checked by the backend.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private lateinit var server: HttpServer
    private val syncCalls = AtomicInteger()
    private val connectBodies: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val loginBodies: MutableList<String> = Collections.synchronizedList(mutableListOf())

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/session/auth/sync/") { exchange ->
            syncCalls.incrementAndGet()
            exchange.reply(200, """{"account":null,"announcements":[],"certifications":{"teams":[]},"externalAuth":null,
                |"ssoProviders":[],"lockedSessions":[],"wsUrl":""}""".trimMargin())
        }
        server.createContext("/session/connect/") { exchange ->
            connectBodies += exchange.requestBody.readBytes().decodeToString()
            exchange.reply(200, """{"slug":"acc1","hasPassword":true,"emails":[],"phones":[]}""")
        }
        server.createContext("/session/auth/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            loginBodies += body
            if (body.contains("\"right\"")) {
                exchange.reply(200, """{"apiKey":"k1","lockerKey":null,"doubleAuth":false,"emails":null,"phones":null,"sessions":null}""")
            } else {
                exchange.reply(401, """{"error":{"type":"WrongPassword","message":"Wrong password","name":"AuthError"}}""")
            }
        }
        server.start()
        Environment.baseUrlOverride = "http://127.0.0.1:${server.address.port}/"
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        ComposeMainDispatcher.reset()
    }

    @After
    fun stop() {
        server.stop(0)
        Environment.baseUrlOverride = null
    }

    @Test
    fun theIdentifierIsSentAndLeadsToThePasswordScreen() {
        val activity = startOnTheSignInScreen()
        type(activity, "ann@example.org")
        clickConnect(activity)
        waitUntil("the password screen") { activity.navController.currentDestination?.id == R.id.login_fragment }
        assertEquals(1, connectBodies.size)
        assertTrue(connectBodies[0], connectBodies[0].contains("\"ann@example.org\""))
        val login = checkNotNull(activity.shown<LoginFragment>())
        assertEquals("acc1", login.viewModel.response?.slug)
        assertEquals(LoginState.Login, login.viewModel.screenState.value)
    }

    /** A wrong password leaves the user on the password screen with the backend's message; the right one goes on to the sync. */
    @Test
    fun aWrongPasswordShowsTheErrorAndTheRightOneSyncsTheSession() {
        val activity = startOnTheSignInScreen()
        // The move the identifier screen makes once the backend knows the account.
        activity.navController.navigate(ActionAuthFragmentToLoginFragment(ConnectResponse("acc1", true, emptyList(), emptyList()), null, null))
        waitUntil("the password screen") { activity.shown<LoginFragment>()?.let { nodes(it).textField() } != null }
        val login = checkNotNull(activity.shown<LoginFragment>())

        type(activity, "wrong")
        clickConnect(activity)
        waitUntil("the error shown") { nodes(login).withText("Wrong password") != null }
        assertTrue(login.viewModel.error.value is AppError.ApiError)
        assertEquals(1, loginBodies.size)
        assertTrue(loginBodies[0], loginBodies[0].contains("\"acc1\"") && loginBodies[0].contains("\"wrong\""))
        assertEquals(R.id.login_fragment, activity.navController.currentDestination?.id)
        assertEquals(1, syncCalls.get())

        type(activity, "right")
        clickConnect(activity)
        waitUntil("the session synced again") { syncCalls.get() == 2 }
        assertEquals(2, loginBodies.size)
    }

    private fun startOnTheSignInScreen(): MainActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        waitUntil("the identifier screen") { activity.shown<AuthFragment>()?.let { nodes(it).textField() } != null }
        return activity
    }

    /** Types into the one text field of the shown screen. */
    private fun type(activity: MainActivity, text: String) {
        val field = checkNotNull(currentNodes(activity).textField())
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    /** Presses the shown screen's connect button once it is enabled. */
    private fun clickConnect(activity: MainActivity) {
        val label = activity.getString(R.string.login_connect)
        waitUntil("connect enabled") {
            currentNodes(activity).withText(label)?.let { SemanticsProperties.Disabled !in it.config } == true
        }
        currentNodes(activity).withText(label)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun currentNodes(activity: MainActivity): List<SemanticsNode> =
        (activity.shown<LoginFragment>() ?: activity.shown<AuthFragment>())?.let { nodes(it) }.orEmpty()

    private inline fun <reified F : Fragment> MainActivity.shown(): F? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<F>().lastOrNull()

    private fun nodes(fragment: Fragment): List<SemanticsNode> {
        val root = (fragment.view as? ViewGroup)?.getChildAt(0) as? RootForTest ?: return emptyList()
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true, skipDeactivatedNodes = true)
    }

    private fun List<SemanticsNode>.textField() = firstOrNull { SemanticsActions.SetText in it.config }

    private fun List<SemanticsNode>.withText(text: String) =
        firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    /** The sync and the calls run on background threads; what they post lands on the main looper, frames included. */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    private fun HttpExchange.reply(status: Int, body: String) {
        val bytes = body.toByteArray()
        sendResponseHeaders(status, bytes.size.toLong())
        responseBody.use { it.write(bytes) }
    }
}
