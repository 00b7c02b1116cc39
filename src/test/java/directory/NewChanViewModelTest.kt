package directory

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.AppComponent2
import app.di2.ComponentPair
import app.networking.ServiceRegistry
import app.storage.Environment
import app.testing.FakeAndroidKeyStore
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import fr.syvator.app.PandaLabApp
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import results.AppError

/**
 * The directory home's entity cards: the entities of the team that the current user belongs to,
 * loaded through the team's entity API (a local stub server here).
 */
@RunWith(RobolectricTestRunner::class)
class NewChanViewModelTest {

    private lateinit var server: HttpServer

    @Volatile
    private var userEntitiesStatus = 500

    @Before
    fun start() {
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The user "me" belongs to e1 and e2; "other" is an entity of the team that the user is not in.
        server.createContext("/directory-entity/user-entity/me/") {
            reply(it, userEntitiesStatus, """[{"slug":"e1","name":"Cardiology","members":["me"]},
                |{"slug":"e2","name":"Surgery","members":["me"]}]""".trimMargin())
        }
        // The store asks for the entities it lacks; the stub answers those named in the request.
        server.createContext("/directory-entity/ensure/") { exchange ->
            val asked = exchange.requestBody.readBytes().decodeToString()
            val known = mapOf("e1" to "Cardiology", "e2" to "Surgery", "other" to "Radiology")
            reply(exchange, 200, known.filterKeys { "\"$it\"" in asked }.entries.joinToString(",", "[", "]") { (slug, name) ->
                """{"slug":"$slug","name":"$name","topEntity":null,"isArchived":false,"topEntities":[],"botEntities":[]}"""
            })
        }
        server.start()
        Environment.baseUrlOverride = "http://127.0.0.1:${server.address.port}/"
    }

    private fun reply(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    @After
    fun stop() {
        server.stop(0)
        Environment.baseUrlOverride = null
    }

    @Test
    fun aFailedLoadIsReportedThenAReloadListsTheUsersEntities() = runBlocking {
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        // What a team sign-in leaves: the team's services at its API address, and the user's slug.
        component.teamApiStore.get().put("t", ServiceRegistry(component.retrofitProvider.get(), Environment.baseUrlOverride!!.toHttpUrl(), null))
        component.userSlugStore.get().put("t", "me")
        val viewModel = ComponentPair(component, AppComponent(component))
            .savedStateHandle(SavedStateHandle(mapOf("team" to "t")))
            .viewModelLifecycle(RetainedLifecycleImpl())
            .build()
            .hiltViewModelMap[NewChanViewModel::class.java]!!.get() as NewChanViewModel

        val shown = MutableStateFlow<List<String>?>(null)
        val cards = launch { viewModel.entities("t").collect { list -> shown.value = list.map { it.name } } }

        assertTrue(withTimeout(10_000) { viewModel.effectFlow.first() } is AppError.ApiError)
        assertEquals(emptyList<String>(), withTimeout(10_000) { shown.first { it != null } })

        userEntitiesStatus = 200
        viewModel.process(DirectoryHomeEvent.Reload)
        assertEquals(listOf("Cardiology", "Surgery"), withTimeout(10_000) { shown.first { it?.size == 2 } })
        cards.cancel()
    }
}
