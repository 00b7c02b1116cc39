package app.repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.datasource2.ExchangeStore
import app.di.NetworkModule
import app.di.OkHttpClientFactory
import app.di.RetrofitProvider
import app.networking.ServiceRegistry
import app.repository.module.ExchangeRepository
import app.storage.AppResources
import app.storage.EnvironmentProvider
import app.storage.SharedPreferencesHelper
import app.store.Store
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import okhttp3.CookieJar
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import results.Outcome

/** A chan's exchange loaded through the team's exchange API, against a local stub server. */
@RunWith(RobolectricTestRunner::class)
class ExchangeRepositoryTest {

    private lateinit var server: HttpServer
    private var status = 500

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/chan/module/exchange/c1/") { exchange ->
            val body = """{"slug":"e1","chan":"c1","subChan":"c2","sender":"u1","service":"s1","subject":"Avis",
                |"created":"2026-01-02T10:00:00.000Z","nextStep":[],"isArchived":false}""".trimMargin().toByteArray()
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun aFailedLoadCachesNothingAndALoadedExchangeIsFoundByEitherChan() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val factory = OkHttpClientFactory(
            CookieJar.NO_COOKIES, EnvironmentProvider(context), AppResources(context), SharedPreferencesHelper(context)
        )
        val teamApiStore = Store<String, ServiceRegistry>()
        val provider = RetrofitProvider(NetworkModule.provideMoshiBuilder(), factory)
        teamApiStore["t"] = ServiceRegistry(provider, "http://127.0.0.1:${server.address.port}/".toHttpUrl(), null)
        val store = ExchangeStore()
        val repository = ExchangeRepository(store, teamApiStore)

        assertTrue(repository.getExchange("t", "c1") is Outcome.OutcomeError)
        assertNull(store.getExchangeFromCache("t", "c1"))

        status = 200
        val loaded = repository.getExchange("t", "c1")
        assertEquals("e1", (loaded as Outcome.OutcomeSuccess).data.slug)
        assertEquals("e1", store.getExchangeFromCache("t", "c2")?.slug)
        assertNull(store.getExchangeFromCache("other", "c1"))
    }
}
