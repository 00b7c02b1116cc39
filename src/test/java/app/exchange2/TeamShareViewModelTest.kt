package app.exchange2

import android.content.Context
import androidx.lifecycle.SavedStateHandle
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
import fr.syvator.app.store.TeamStoreKey
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import okhttp3.CookieJar
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The exchange home's refresh: the team's services land in the store (archived ones do not), against a local stub server. */
@RunWith(RobolectricTestRunner::class)
class TeamShareViewModelTest {

    private lateinit var server: HttpServer
    private var status = 500

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/module/exchange/service/list/") { exchange ->
            val body = """[{"slug":"s1","name":"Cardio","assistants":[],"doctors":["d1"],"doctorMandatory":true,"isArchived":false,
                |"exchangeTypes":["avis"],"membersOnly":null},
                |{"slug":"s2","name":"Old","assistants":[],"doctors":[],"doctorMandatory":false,"isArchived":true,
                |"exchangeTypes":[],"membersOnly":false}]""".trimMargin().toByteArray()
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun refreshStoresTheTeamsLiveServicesAndAFailureStoresNothing() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val factory = OkHttpClientFactory(
            CookieJar.NO_COOKIES, EnvironmentProvider(context), AppResources(context), SharedPreferencesHelper(context)
        )
        val teamApiStore = Store<String, ServiceRegistry>()
        teamApiStore["t"] = ServiceRegistry(
            RetrofitProvider(NetworkModule.provideMoshiBuilder(), factory), "http://127.0.0.1:${server.address.port}/".toHttpUrl(), null,
        )
        val store = ExchangeStore()
        val repository = ExchangeRepository(store, teamApiStore)
        val viewModel = TeamShareViewModel(SavedStateHandle(mapOf("team" to "t")), repository)

        viewModel.refresh()
        assertNull(store.exchangeServices[TeamStoreKey("t", "s1")])
        assertFalse(repository.loading.value)

        status = 200
        viewModel.refresh()
        assertEquals("Cardio", store.exchangeServices[TeamStoreKey("t", "s1")]?.name)
        assertNull(store.exchangeServices[TeamStoreKey("t", "s2")])
        assertFalse(repository.loading.value)
    }
}
