package app.ui.search

import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.di2.ViewModelComponent
import app.networking.ServiceRegistry
import app.storage.Environment
import app.testing.FakeAndroidKeyStore
import com.sun.net.httpserver.HttpServer
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.User
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.store.TeamStoreKey
import java.net.InetSocketAddress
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
 * A patient's documents list offers editing on its rows only to a user who holds the team's
 * "patient-document-creation" right (the right that adds documents to the patient).
 */
@RunWith(RobolectricTestRunner::class)
class PatientDocumentsEditRightTest {

    private lateinit var server: HttpServer
    private val savedUrl = Environment.baseUrlOverride

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/patient/patient-documents/p1/search/") { exchange ->
            exchange.requestBody.readBytes()
            val body = """{"results":[{"slug":"d1","patient":"p1","title":"Bilan","prescriptions":[],
                |"attachment":{"filename":"b.pdf","sha1":null,"mimeType":"application/pdf","size":3,"cdnUrl":"https://cdn.invalid/b"},
                |"created":"2026-01-02T10:00:00.000Z","isArchived":false,"_id":null}],
                |"page":1,"nbPerPage":20,"total":1,"nbPages":1}""".trimMargin().toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        Environment.baseUrlOverride = "http://127.0.0.1:${server.address.port}/"
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
    }

    @After
    fun stop() {
        Environment.baseUrlOverride = savedUrl
        server.stop(0)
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
    fun documentRowsAreEditableOnlyWithTheDocumentCreationRight() {
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        component.teamApiStore.get()["t"] =
            ServiceRegistry(component.retrofitProvider.get(), Environment.baseUrlOverride!!.toHttpUrl(), null)
        val users = component.moshi.get().adapter(User::class.java)
        // The signed-in user of team "t", as the team's session stores it.
        component.userSlugStore.get()["t"] = "me"
        val factory = ViewModelComponent(component, null, SavedStateHandle(), null)
            .hiltViewModelAssistedMap[SearchListViewModel::class.java] as SearchListViewModel.Factory

        fun rowsFor(rights: String): List<Boolean> {
            component.userStore.get().putUser("t", users.fromJson(
                """{"slug":"me","nickname":"","lastname":"L","firstname":"F","profession":"autre","status":"10-active","rights":$rights}"""
            )!!)
            val vm = factory.create("t", TeamStoreKey("t", "p1"), null, SearchListIdentifier.PatientsDocuments)
            waitFor { vm.items.value.isNotEmpty() }
            return vm.items.value.map { (it as ListItem.PatientDocumentItem).canEdit }
        }

        assertEquals(listOf(true), rowsFor("""["patient-access","patient-document","patient-document-creation"]"""))
        assertEquals(listOf(false), rowsFor("""["patient-access","patient-document"]"""))
    }
}
