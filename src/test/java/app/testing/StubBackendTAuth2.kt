package app.testing

import app.storage.Environment
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A backend on this machine for the sign-in jobs: each call is kept as "path body", each path answers what
 * [answer] set (the longest matching path prefix), and the auth sync knows no account unless told otherwise.
 * [start] points the app at it; [stop] in @After.
 */
class StubBackendTAuth2 {
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val answers = ConcurrentHashMap<String, Pair<Int, String>>()
    val calls = CopyOnWriteArrayList<String>()
    private val held = ConcurrentHashMap.newKeySet<String>()
    private val release = java.util.concurrent.CountDownLatch(1)

    /** Calls to [path] get no answer before [stop]: the app stays waiting on them. */
    fun hold(path: String) {
        held += path
    }

    fun answer(path: String, status: Int, body: String) {
        answers[path] = status to body
    }

    fun callsTo(path: String) = calls.filter { it.startsWith("$path ") }

    fun start(): StubBackendTAuth2 {
        answer("/session/auth/sync/", 200, sync())
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            calls += "$path ${exchange.requestBody.readBytes().decodeToString()}"
            if (held.any { path.startsWith(it) }) release.await(60, java.util.concurrent.TimeUnit.SECONDS)
            val (status, body) = answers.entries.filter { path.startsWith(it.key) }.maxByOrNull { it.key.length }?.value
                ?: (404 to """{"error":{"type":"NotFound","message":"not found","name":"NotFound"}}""")
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.executor = java.util.concurrent.Executors.newCachedThreadPool()
        server.start()
        Environment.baseUrlOverride = "http://127.0.0.1:${server.address.port}/"
        return this
    }

    fun stop() {
        release.countDown()
        server.stop(0)
        Environment.baseUrlOverride = null
    }

    companion object {
        /** An auth sync answer: [account] JSON (or null) and the locked sessions' JSON list. */
        fun sync(account: String? = null, lockedSessions: String = "[]") =
            """{"account":$account,"announcements":[],"certifications":{"teams":[]},"externalAuth":null,
              |"ssoProviders":[],"lockedSessions":$lockedSessions,"wsUrl":""}""".trimMargin()

        /** The account [json] parsed as the app's Moshi reads it. */
        fun parseAccount(json: String = account()): fr.syvator.app.domain.entities.Account {
            val component = androidx.test.core.app.ApplicationProvider
                .getApplicationContext<fr.syvator.app.PandaLabApp>().generatedComponent() as app.di2.AppComponent2
            return component.moshi.get().adapter(fr.syvator.app.domain.entities.Account::class.java).fromJson(json)!!
        }

        /** A signed-in account with no team. */
        fun account(slug: String = "acc1", pinCode: String? = null, autolockTimeout: Int? = null) =
            """{"slug":"$slug","lastname":"Lee","firstname":"Ann","gender":null,"trustedEmails":[],"pendingEmails":[],
              |"trustedPhones":[],"pendingPhones":[],"speciality":null,"preferences":{"simple":[]},
              |"pinCode":${pinCode?.let { "\"$it\"" }},"invitations":[],"teams":[],"disabledTeams":[],
              |"associatedSSOProviders":[],"autolockTimeout":$autolockTimeout,"location":{"city":null,"hasRefused":true,
              |"postalCode":null,"type":null,"canShowModal":false,"canEditLocation":false},"token":null,
              |"organizations":null}""".trimMargin()
    }
}

/** Starts collecting the app's event bus now; the deferred answers the first [event] sent from then on. */
fun awaitAppEvent(event: app.storage.AppEvent): kotlinx.coroutines.Deferred<app.storage.AppEvent> {
    val component = androidx.test.core.app.ApplicationProvider
        .getApplicationContext<fr.syvator.app.PandaLabApp>().generatedComponent() as app.di2.AppComponent2
    val subscribed = kotlinx.coroutines.CompletableDeferred<Unit>()
    val seen = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Default).async {
        component.eventBus.get().eventState.onSubscription { subscribed.complete(Unit) }.first { it == event }
    }
    kotlinx.coroutines.runBlocking { subscribed.await() }
    return seen
}
