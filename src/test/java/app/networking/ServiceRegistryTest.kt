package app.networking

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.di.NetworkModule
import app.di.OkHttpClientFactory
import app.di.RetrofitProvider
import app.storage.AppResources
import app.storage.EnvironmentProvider
import app.storage.SharedPreferencesHelper
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import okhttp3.CookieJar
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The medical encyclopedia's token reaches the reference-data service only when a team has one. */
@RunWith(RobolectricTestRunner::class)
class ServiceRegistryTest {

    private lateinit var server: HttpServer
    private val authorizations = mutableListOf<String?>()

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/ncbi/search/") { exchange ->
            authorizations += exchange.requestHeaders.getFirst("Authorization")
            val body = "[]".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    private fun registry(token: String?): ServiceRegistry {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val factory = OkHttpClientFactory(
            CookieJar.NO_COOKIES, EnvironmentProvider(context), AppResources(context), SharedPreferencesHelper(context)
        )
        val provider = RetrofitProvider(NetworkModule.provideMoshiBuilder(), factory)
        return ServiceRegistry(provider, "http://127.0.0.1:${server.address.port}/".toHttpUrl(), token)
    }

    @Test
    fun encyclopediaTokenIsSentOnlyWhenTheTeamHasOne() = runBlocking {
        assertEquals(emptyList<Any>(), registry("tok").professionApi.value.searchNcbi("asthma", "relevance"))
        registry(null).professionApi.value.searchNcbi("asthma", "relevance")

        assertEquals("tok", authorizations[0])
        assertNotEquals("tok", authorizations[1])
    }
}
