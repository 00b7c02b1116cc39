package app.repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.datasource2.MineDexStore
import app.di.NetworkModule
import app.di.OkHttpClientFactory
import app.di.RetrofitProvider
import app.networking.ServiceRegistry
import app.repository.module.MineDexRepository
import app.storage.AppResources
import app.storage.Environment
import app.storage.EnvironmentProvider
import app.storage.SharedPreferencesHelper
import app.store.Store
import com.sun.net.httpserver.HttpServer
import fr.syvator.app.store.TeamStoreKey
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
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
import results.AppError
import results.Outcome

/** A team's services reached through the app's network wiring, against a local stub server. */
@RunWith(RobolectricTestRunner::class)
class TeamServicesTest {

    private lateinit var server: HttpServer
    private var status = 500

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/chan/module/pain-care/c1/") { exchange ->
            val body = """{"chan":"c1","technician":[],"doctor":["d1"],"_id":"m1"}""".toByteArray()
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stop() {
        server.stop(0)
        Environment.baseUrlOverride = null
    }

    @Test
    fun mineDexChanLoadReportsTheServerErrorThenLoadsAgainAndCaches() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val factory = OkHttpClientFactory(
            CookieJar.NO_COOKIES, EnvironmentProvider(context), AppResources(context), SharedPreferencesHelper(context)
        )
        val teamApiStore = Store<String, ServiceRegistry>()
        val provider = RetrofitProvider(NetworkModule.provideMoshiBuilder(), factory)
        teamApiStore["t"] = ServiceRegistry(provider, "http://127.0.0.1:${server.address.port}/".toHttpUrl(), null)
        val store = MineDexStore()
        val repository = MineDexRepository(store, teamApiStore)
        val key = TeamStoreKey("t", "c1")

        val failed = repository.observeChanData(key, false).filterNotNull().first()
        assertTrue((failed as Outcome.OutcomeError).error is AppError.ApiError)
        assertNull(store.chans[key])

        status = 200
        repository.ensureChanData(key, false)
        assertEquals(listOf("d1"), store.chans[key]?.doctor)
        assertEquals("m1", store.chans[key]?.id)
    }
}
