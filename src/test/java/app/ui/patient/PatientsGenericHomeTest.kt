package app.ui.patient

import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.di2.ViewModelComponent
import app.networking.ServiceRegistry
import app.storage.Environment
import app.testing.FakeAndroidKeyStore
import app.ui.search.ListItem
import app.ui.search.SearchListViewModel
import com.sun.net.httpserver.HttpServer
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import java.net.InetSocketAddress
import java.util.Collections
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
import org.robolectric.Shadows.shadowOf

/**
 * The generic patient list (J63): the team's patients from the patient search, and the creation
 * button that only a user holding the "patient-creation" right gets.
 */
@RunWith(RobolectricTestRunner::class)
class PatientsGenericHomeTest {

    private lateinit var server: HttpServer
    private val searches = Collections.synchronizedList(mutableListOf<String>())

    @Before
    fun start() {
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/patient/generic/search/") { exchange ->
            searches += exchange.requestBody.readBytes().decodeToString()
            reply(exchange, """{"results":[{"slug":"p1","lastname":"Martin","firstname":"Anne","doctors":[],"entities":["e1"],
                |"isArchived":false}],"page":1,"nbPerPage":20,"total":1,"nbPages":1}""".trimMargin())
        }
        server.createContext("/user/ensure/") { exchange ->
            reply(exchange, """[{"slug":"me","nickname":"dr","lastname":"Durand","firstname":"Paul","profession":"medecin",
                |"rights":["patient-creation"],"status":"10-active"}]""".trimMargin())
        }
        server.start()
        Environment.baseUrlOverride = "http://127.0.0.1:${server.address.port}/"
    }

    private fun reply(exchange: com.sun.net.httpserver.HttpExchange, body: String) {
        val bytes = body.toByteArray()
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    @After
    fun stop() {
        server.stop(0)
        Environment.baseUrlOverride = null
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    @Test
    fun theTeamsPatientsAreListedAndTheCreationButtonFollowsTheUsersRight() = runBlocking {
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        component.teamApiStore.get()["t"] = ServiceRegistry(component.retrofitProvider.get(), Environment.baseUrlOverride!!.toHttpUrl(), null)
        component.userSlugStore.get().put("t", "me")
        val viewModels = ViewModelComponent(component, null, SavedStateHandle(mapOf("team" to "t")), null)
        val home = viewModels.hiltViewModelMap[PatientsGenericHomeViewModel::class.java]!!.get() as PatientsGenericHomeViewModel

        val mayCreate = MutableStateFlow<Boolean?>(null)
        val button = launch { home.patientCreatedFlow.collect { mayCreate.value = it } }
        // The user is not known yet: no creation button.
        assertEquals(false, withTimeout(10_000) { mayCreate.first { it != null } })
        // The team's users come in (as the session loads them): the user may create patients.
        component.userRepository.get().loadUsers("t", listOf("me"))
        assertEquals(true, withTimeout(10_000) { mayCreate.first { it == true } })
        button.cancel()

        // The fragment's list: the team's generic patients.
        val factory = viewModels.hiltViewModelAssistedMap[SearchListViewModel::class.java] as SearchListViewModel.Factory
        val list = factory.create("t", null, null, SearchListIdentifier.PatientsGeneric)
        waitFor { list.items.value.isNotEmpty() && !list.isRefreshing.value }
        val row = list.items.value.single() as ListItem.PatientGenericItem
        assertEquals("p1", row.slug)
        assertEquals("MARTIN Anne", row.fullName)
        assertEquals(1, searches.size)
    }
}
