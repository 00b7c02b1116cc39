package app.testing

import app.di2.AppComponent2
import app.storage.Environment
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import stubs.backend.Backend
import stubs.backend.Json
import stubs.backend.Server

/**
 * Points the app at the stand-in backend (stubs/backend) on this machine, as the README's start
 * does: [start] serves it on 127.0.0.1 from its seed, sets the app's base URL to it
 * (Environment.baseUrlOverride) and trusts its certificate for the run (javax.net.ssl.trustStore);
 * the JVM host's settings as the other starts (keys in memory, the database without SQLCipher,
 * the manifest's content providers), and the app's windows hold their endless animations
 * ([EndlessAnimations]). [stop] in @After closes the app's sockets and puts the settings back.
 */
object StandInBackend {
    private val trust = listOf("javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType")
    private var saved: Map<String, String?> = emptyMap()

    fun start(): Backend {
        val backend = Backend().start()
        trustIt(backend)
        Environment.baseUrlOverride = backend.baseUrl
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        StubBackendSignedin.installManifestProviders()
        ComposeMainDispatcher.reset()
        EndlessAnimations.hold()
        return backend
    }

    /** Trusts [backend]'s certificate for this run. */
    fun trustIt(backend: Backend) {
        saved = trust.associateWith { System.getProperty(it) }
        System.setProperty(trust[0], backend.trustStore.path)
        System.setProperty(trust[1], Server.TRUST_PASSWORD)
        System.setProperty(trust[2], "PKCS12")
    }

    /**
     * What a sign-in of [account] leaves behind, for a start that is already signed in: a session
     * in the backend's state and its cookie in the app's own cookie jar.
     */
    fun signIn(backend: Backend, account: String): stubs.backend.State.Session {
        val session = synchronized(backend.state) { backend.state.newSession(backend.state.accounts.getValue(account), "Robolectric") }
        val url = backend.baseUrl.toHttpUrl()
        component().cookieJar.get().saveFromResponse(url, listOfNotNull(Cookie.parse(url, "${stubs.backend.State.COOKIE}=${session.apiKey}; Path=/; Max-Age=31536000")))
        return session
    }

    /** [signIn] of [account], then the app's auth sync, until the app holds [team]'s session. */
    fun signInAndSyncAuth(backend: Backend, account: String, team: String): stubs.backend.State.Session {
        val session = signIn(backend, account)
        kotlinx.coroutines.runBlocking { component().sessionRepository.get().syncAuth() }
        StubBackendSignedin.waitUntil("the team's session") { component().teamSessionStore.get().getConfig(team) != null }
        return session
    }

    /** [signIn] and the account as the auth sync then gives it to the app (for a screen opened without the start). */
    fun signInSynced(backend: Backend, account: String): stubs.backend.State.Session {
        val session = signIn(backend, account)
        val json = Json.write(synchronized(backend.state) { backend.state.accountJson(backend.state.accounts.getValue(account)) })
        component().accountDataSource.get().accountState.value =
            component().moshi.get().adapter(fr.syvator.app.domain.entities.Account::class.java).fromJson(json)
        return session
    }

    /**
     * The view model [type] as the app's view-model component hands it out, with the saved [state]
     * and the activity's retained component [retained] (where screens leave what the next one reads).
     */
    fun <T : androidx.lifecycle.ViewModel> viewModel(
        type: Class<T>, state: Map<String, Any?> = emptyMap(), retained: app.di2.AppComponent = app.di2.AppComponent(component()),
    ): T = type.cast(viewModels(state, retained).hiltViewModelMap[type]!!.get())!!

    /** The factory of the assisted view model [type] (SearchListViewModel's and the like) as that component hands it out. */
    fun <F> factory(type: Class<out androidx.lifecycle.ViewModel>, state: Map<String, Any?> = emptyMap()): F =
        @Suppress("UNCHECKED_CAST") (viewModels(state, app.di2.AppComponent(component())).hiltViewModelAssistedMap[type] as F)

    private fun viewModels(state: Map<String, Any?>, retained: app.di2.AppComponent) =
        app.di2.ComponentPair(component(), retained)
            .savedStateHandle(androidx.lifecycle.SavedStateHandle(state))
            .viewModelLifecycle(dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl())
            .build()

    private fun component() = androidx.test.core.app.ApplicationProvider
        .getApplicationContext<fr.syvator.app.PandaLabApp>().generatedComponent() as AppComponent2

    /** Closes the app's sockets (so that no reconnect of this app outlives the test), then the backend. */
    fun stop(backend: Backend) {
        val component = component()
        component.sessionRepository.get().teamSessions.values.forEach { it.disconnect() }
        component.eventBus.get().emitAsync(app.storage.AppEvent.BalancerWebSocketStop)
        backend.close()
        Environment.baseUrlOverride = null
        EndlessAnimations.release()
        saved.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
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
