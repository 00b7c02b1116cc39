package app.repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.datasource2.SurveyStores
import app.datasource2.TeamSessionStore
import app.di.NetworkModule
import app.di.OkHttpClientFactory
import app.di.RetrofitProvider
import app.networking.ServiceRegistry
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
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Patient surveys loaded through the team's survey API, against a local stub server. */
@RunWith(RobolectricTestRunner::class)
class PatientSurveyRepositoryTest {

    private lateinit var server: HttpServer
    private var status = 500

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/patient/survey-generic/p1/") { exchange ->
            val body = """{"slug":"p1","lastname":"Martin","firstname":"Anne","doctors":["d1"],"entities":[],"patientType":"generic"}""".toByteArray()
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun aFailedLoadStoresNothingAndTheNextLoadStoresTheSurvey() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val factory = OkHttpClientFactory(
            CookieJar.NO_COOKIES, EnvironmentProvider(context), AppResources(context), SharedPreferencesHelper(context)
        )
        val teamApiStore = Store<String, ServiceRegistry>()
        val provider = RetrofitProvider(NetworkModule.provideMoshiBuilder(), factory)
        teamApiStore["t"] = ServiceRegistry(provider, "http://127.0.0.1:${server.address.port}/".toHttpUrl(), null)
        val stores = SurveyStores()
        val sessions = TeamSessionStore(this, Store(), Store(), Store(), Store())
        val repository = PatientSurveyRepository(teamApiStore, sessions, stores)
        val key = TeamStoreKey("t", "p1")

        repository.loadPatientSurvey(key)
        assertNull(stores.patientSurveys[key])

        status = 200
        repository.loadPatientSurvey(key)
        assertEquals("MARTIN Anne", stores.patientSurveys[key]?.fullName)
        assertEquals(listOf("d1"), stores.patientSurveys[key]?.doctors)
    }
}
