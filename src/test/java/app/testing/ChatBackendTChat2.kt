package app.testing

import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.ViewModel
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.networking.ServiceRegistry
import app.storage.Environment
import com.sun.net.httpserver.HttpServer
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.Config
import fr.syvator.app.domain.entities.User
import fr.syvator.app.domain.entities.form.FieldType
import fr.syvator.app.domain.entities.form.StatementType
import fr.syvator.app.domain.entities.form.StatementTypeAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * A team "t" signed in on a small in-process server: the app's own component, its team services
 * pointed at the server, and the current user (and other users) in the user store as a session
 * leaves them. Routes answer "METHOD /path/" (longest prefix wins); every request is kept in [requests].
 */
class ChatBackendTChat2 {
    val requests = CopyOnWriteArrayList<String>()
    private val routes = java.util.concurrent.ConcurrentHashMap<String, (String) -> Pair<Int, String>>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    lateinit var component: AppComponent2

    /** Answers [methodAndPath] ("POST /chan/ensure/") with what [answer] makes of the request body. */
    fun route(methodAndPath: String, answer: (String) -> Pair<Int, String>) {
        routes[methodAndPath] = answer
    }

    fun start(): ChatBackendTChat2 {
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        server.createContext("/") { exchange ->
            val call = "${exchange.requestMethod} ${exchange.requestURI.path}"
            val body = exchange.requestBody.readBytes().decodeToString()
            requests += if (body.isEmpty()) call else "$call $body"
            val route = routes.keys.filter { call.startsWith(it) }.maxByOrNull { it.length }
            val (status, answer) = route?.let { routes.getValue(it)(body) } ?: (404 to "{}")
            val bytes = answer.toByteArray()
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        Environment.baseUrlOverride = "http://127.0.0.1:${server.address.port}/"
        component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        component.teamApiStore.get().put(TEAM, ServiceRegistry(component.retrofitProvider.get(), Environment.baseUrlOverride!!.toHttpUrl(), null))
        return this
    }

    fun stop() {
        server.stop(0)
        Environment.baseUrlOverride = null
    }

    /** A user as the server sends it, read with the app's Moshi. */
    fun user(slug: String, vararg rights: String): User = component.moshi.get().adapter(User::class.java).fromJson(
        """{"slug":"$slug","nickname":"$slug","lastname":"L$slug","firstname":"F$slug","profession":"medecin",
            |"rights":[${rights.joinToString(",") { "\"$it\"" }}],"status":"10-active"}""".trimMargin()
    )!!

    /** The session's users: [me] is the current user. */
    fun signIn(me: User, vararg others: User) {
        val users = component.userStore.get()
        (others.toList() + me).forEach { users.putUser(TEAM, it) }
        users.userSlugStore.put(TEAM, me.slug)
    }

    /** The team's config as its session brings it ([chanOptions] and [documents], the patient document types, as JSON). */
    fun config(chanOptions: String, documents: String = "[]") {
        val json = """{"limitFileSizeMb":10,"services":[],"chanModules":[],"chanOptions":$chanOptions,"cdnToken":"cdn",
            |"public":false,"patientDocumentTypes":$documents}""".trimMargin()
        // Read as the team sign-in reads the session: the team API's Moshi with the form adapters.
        val base = component.retrofitProvider.get().builder.build()
        val moshi = base.newBuilder().add(FieldType.Adapter).add(StatementType::class.java, StatementTypeAdapter(base))
            .addLast(KotlinJsonAdapterFactory()).build()
        component.configStore.get().put(TEAM, moshi.adapter(Config::class.java).fromJson(json)!!)
    }

    /** The view model [type] as the app's view-model component hands it out. */
    fun <T : ViewModel> viewModel(type: Class<T>, state: Map<String, Any?> = mapOf("team" to TEAM)): T =
        StandInBackend.viewModel(type, state)

    companion object {
        const val TEAM = "t"

        /** A chan as the server sends it; [extra] replaces the defaults it names (JSON values). */
        fun chan(slug: String, vararg extra: Pair<String, String>): String {
            val fields = linkedMapOf(
                "slug" to "\"$slug\"", "name" to "\"$slug\"", "isMember" to "false", "isModerator" to "false", "isRequested" to "false",
                "moderators" to "[]", "members" to "[]", "invitations" to "[]", "isPublic" to "false", "isHidden" to "false",
                "created" to "\"2026-12-01T10:00:00.000Z\"",
            )
            fields.putAll(extra)
            return fields.entries.joinToString(",", "{", "}") { "\"${it.key}\":${it.value}" }
        }

        /** Runs the main looper until [done], 10 s at most. */
        fun waitFor(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < deadline) {
                // State writes handed on as the app's UI does each frame, then the main looper.
                Snapshot.sendApplyNotifications()
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            assertTrue(done())
        }
    }
}
