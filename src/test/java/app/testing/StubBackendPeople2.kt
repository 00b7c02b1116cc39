package app.testing

import android.os.Looper
import androidx.core.content.FileProvider
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.AppComponent2
import app.di2.ComponentPair
import app.networking.ServiceRegistry
import app.storage.Environment
import com.sun.net.httpserver.HttpServer
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.Account
import fr.syvator.app.domain.entities.ChanOptions
import fr.syvator.app.domain.entities.ChanOptionsType
import fr.syvator.app.domain.entities.Config
import fr.syvator.app.domain.entities.GlobalPreferences
import fr.syvator.app.domain.entities.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * A local backend for the people/account jobs' tests: [answer] gets each call as "METHOD /path"
 * and its body and gives the status and JSON; every call is kept in [calls] as "METHOD /path body".
 * [start] points the app at it, [stop] puts the app back.
 */
class StubBackendPeople2(private val answer: (call: String, body: String) -> Pair<Int, String>) {

    val calls = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val url get() = "http://127.0.0.1:${server.address.port}/"

    val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    fun start(): StubBackendPeople2 {
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        // FileProvider keeps each authority's roots for the process, but each test has its own cache folder.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        server.createContext("/") { exchange ->
            val call = "${exchange.requestMethod} ${exchange.requestURI.path}"
            val body = exchange.requestBody.readBytes().decodeToString()
            calls += "$call $body".trim()
            val (status, json) = answer(call, body)
            val bytes = json.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        Environment.baseUrlOverride = url
        return this
    }

    fun stop() {
        server.stop(0)
        Environment.baseUrlOverride = null
    }

    /** What a team sign-in leaves: the team's services at this server, and the team's config. */
    fun signInTeam(team: String, me: String = "me", services: List<String> = emptyList()) {
        component.teamApiStore.get().put(team, ServiceRegistry(component.retrofitProvider.get(), url.toHttpUrl(), null))
        component.teamSessionStore.get().configs.put(team, config(services))
        component.userSlugStore.get().put(team, me)
    }

    /** What an account sign-in leaves: the signed-in account. */
    fun signIn(account: Account = account()) {
        component.accountDataSource.get().accountState.value = account
    }

    /** Puts the team member [json] (see [userJson]) in the app's user store, as a session load does. */
    fun putUser(team: String, json: String) =
        component.userStore.get().putUser(team, component.moshi.get().adapter(User::class.java).fromJson(json)!!)

    /** Keeps [flow] collected on the main thread (as a screen does), so that a WhileSubscribed state follows. */
    fun collect(flow: Flow<*>): Job = CoroutineScope(Dispatchers.Main).launch { flow.collect {} }

    /** The view model [type] as the app's view-model component hands it out for [args], in the activity's [retained] component. */
    fun <T : ViewModel> viewModel(type: Class<T>, args: Map<String, Any?> = emptyMap(), retained: AppComponent = AppComponent(component)): T =
        type.cast(
            ComponentPair(component, retained)
                .savedStateHandle(SavedStateHandle(args))
                .viewModelLifecycle(RetainedLifecycleImpl())
                .build()
                .hiltViewModelMap[type]!!.get()
        )

    companion object {
        fun account(slug: String = "me") = Account(
            slug, "Doe", "Jane", null, listOf("jane@test.example"), emptyList(), emptyList(), emptyList(), null,
            GlobalPreferences(emptyList()), "1234", null, null, null, emptyList(), null,
            Account.Location(null, false, null, null, false, false), null, null,
        )

        /** A team member as the server sends it: [extra] JSON members are added to the required ones. */
        fun userJson(slug: String, extra: String = "") =
            """{"slug":"$slug","nickname":"$slug","lastname":"L$slug","firstname":"F$slug","profession":"medecin",
                |"status":"10-active"$extra}""".trimMargin()

        fun config(services: List<String> = emptyList()): Config {
            val options = ChanOptions(emptyMap(), emptySet(), ChanOptionsType.PUBLIC,
                ChanOptions.Admin(emptyMap(), emptySet(), ChanOptionsType.PUBLIC))
            return Config(10, null, services, emptyList(), options, "cdn-token", false, emptyList(), null,
                null, null, null, null, null, null, null, null)
        }

        /** Lets what is under way settle (the main looper run for a short while), where nothing is to happen. */
        fun idle() {
            repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        }

        /** Runs the main looper (where the view models' coroutines resume) until [done], 10 s at most. */
        fun waitFor(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            assertTrue(done())
        }
    }
}
