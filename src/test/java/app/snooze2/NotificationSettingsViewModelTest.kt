package app.snooze2

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.datasource2.ScopedNotificationCache
import app.datasource2.TeamRegistry
import app.datasource2.TrackConversationCache
import app.datasource2.UnreadStore
import app.datasource2.UserAvailabilityStore
import app.di.NetworkModule
import app.di.OkHttpClientFactory
import app.di.RetrofitProvider
import app.di2.AppComponent2
import app.networking.ServiceRegistry
import app.repository.TrackRepository
import app.repository.UserRepository
import app.storage.AppResources
import app.storage.EnvironmentProvider
import app.storage.SharedPreferencesHelper
import app.store.Store
import com.sun.net.httpserver.HttpServer
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.track.TeamSettingsUpdateGlobalNotificationRequest
import java.net.InetSocketAddress
import java.util.Collections
import okhttp3.CookieJar
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The team notification settings send a global-notification change only when it changes something. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsViewModelTest {

    private lateinit var server: HttpServer
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/track/notification/") { exchange ->
            requests += exchange.requestMethod + " " + exchange.requestBody.readBytes().decodeToString()
            val body = """{"general":{"isMentionsOnly":true}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    private fun viewModel(): NotificationSettingsViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        val factory = OkHttpClientFactory(
            CookieJar.NO_COOKIES, EnvironmentProvider(context), AppResources(context), SharedPreferencesHelper(context)
        )
        val teamApiStore = Store<String, ServiceRegistry>()
        val provider = RetrofitProvider(NetworkModule.provideMoshiBuilder(), factory)
        teamApiStore["t"] = ServiceRegistry(provider, "http://127.0.0.1:${server.address.port}/".toHttpUrl(), null)
        val tracks = TrackRepository(TrackConversationCache(), ScopedNotificationCache(), teamApiStore)
        val users = UserRepository(component.userStore.get(), teamApiStore, UserAvailabilityStore(), UnreadStore(), TeamRegistry())
        return NotificationSettingsViewModel(SavedStateHandle(mapOf("team" to "t")), tracks, users)
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun anEmptyChangeIsNotSentAndARealOneIsPatchedToTheTeamsTrackApi() {
        val viewModel = viewModel()
        viewModel.updateGlobalNotification(TeamSettingsUpdateGlobalNotificationRequest())
        viewModel.updateGlobalNotification(TeamSettingsUpdateGlobalNotificationRequest(isMentionsOnly = true))
        waitFor { requests.isNotEmpty() }
        Thread.sleep(200)

        assertEquals(1, requests.size)
        assertTrue(requests.single(), requests.single().startsWith("PATCH "))
        assertTrue(requests.single(), requests.single().contains("\"isMentionsOnly\":true"))
    }
}
