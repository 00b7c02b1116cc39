package app.prescription.home

import android.os.Looper
import androidx.compose.material3.SnackbarResult
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.di2.ViewModelComponent
import app.networking.ServiceRegistry
import app.storage.Environment
import app.testing.FakeAndroidKeyStore
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import fr.syvator.app.PandaLabApp
import java.net.InetSocketAddress
import java.util.Collections
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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
 * The prescriptions home (J70) as far as it runs here (its fragment and the series searches are
 * not compiled): a prescriber without professional information is warned and its action opens the
 * professional information; the add button opens a new prescription; a refused draft deletion
 * shows the server's message.
 */
@RunWith(RobolectricTestRunner::class)
class PrescriptionHomeViewModelTest {

    private lateinit var server: HttpServer
    private lateinit var component: AppComponent2

    @Volatile
    private var professional = false

    @Before
    fun start() {
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            when (exchange.requestURI.path) {
                "/user/ensure/" -> reply(exchange, 200, """[{"slug":"me","nickname":"dr","lastname":"Durand","firstname":"Paul",
                    |"profession":"medecin","rights":["can-sign-prescriptions"],"status":"10-active"
                    |${if (professional) ""","professionalIdentifier":{"type":"rpps","value":"1"},"organizations":[{"slug":"o1","name":"Cabinet","identifier":{"type":"finess","value":"2"}}]""" else ""}}]""".trimMargin())
                "/prescription/document/d1/" -> reply(exchange, 403, """{"error":"Draft locked"}""")
                else -> reply(exchange, 404, "{}")
            }
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/"
        Environment.baseUrlOverride = url
        component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        component.teamApiStore.get()["t"] = ServiceRegistry(component.retrofitProvider.get(), url.toHttpUrl(), null)
        component.userSlugStore.get().put("t", "me")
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

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    private fun home(): Pair<PrescriptionHomeViewModel, List<PrescriptionHomeNavigation>> {
        val viewModel = ViewModelComponent(component, null, SavedStateHandle(mapOf("team" to "t")), null)
            .hiltViewModelMap[PrescriptionHomeViewModel::class.java]!!.get() as PrescriptionHomeViewModel
        val navigation = Collections.synchronizedList(mutableListOf<PrescriptionHomeNavigation>())
        viewModel.viewModelScope.launch { viewModel.navigationEvents.collect { navigation += it } }
        return viewModel to navigation
    }

    @Test
    fun aPrescriberWithoutProfessionalInformationIsWarnedAndItsActionOpensTheProfile() {
        runBlocking { component.userRepository.get().loadUsers("t", listOf("me")) }
        val (viewModel, navigation) = home()
        waitFor { viewModel.snackbarQueue.stateFlow.value != null }
        val warning = viewModel.snackbarQueue.stateFlow.value!!
        assertEquals("profile", warning.tag)

        viewModel.onPlSnackbarEventConsumed(warning, SnackbarResult.ActionPerformed)
        waitFor { navigation.isNotEmpty() }
        assertEquals(listOf(PrescriptionHomeNavigation.NavigateToProfessionalInformation("t")), navigation)

        viewModel.onAddClicked()
        waitFor { navigation.size == 2 }
        assertEquals(PrescriptionHomeNavigation.NavigateToNewPrescription("t"), navigation[1])
    }

    @Test
    fun aPrescriberWithProfessionalInformationIsNotWarnedAndARefusedDeletionIsShown() {
        professional = true
        runBlocking { component.userRepository.get().loadUsers("t", listOf("me")) }
        val (viewModel, _) = home()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, viewModel.snackbarQueue.stateFlow.value)

        viewModel.viewModelScope.launch { viewModel.deleteDraft("d1") }
        waitFor { viewModel.snackbarQueue.stateFlow.value != null }
        assertEquals("delete-draft-error" to "Draft locked", viewModel.snackbarQueue.stateFlow.value!!.let { it.tag to it.message })
    }
}
