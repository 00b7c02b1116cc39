package fr.syvator.app.ui.directory.membersteam

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.AppComponent2
import app.di2.ComponentPair
import app.networking.ServiceRegistry
import app.storage.Environment
import app.testing.FakeAndroidKeyStore
import com.sun.net.httpserver.HttpServer
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import fr.syvator.app.PandaLabApp
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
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
 * The members-team details: the member's roles in the entity, each given or taken back through the
 * entity API (a local stub server here), the box following only once the server has answered.
 */
@RunWith(RobolectricTestRunner::class)
class MembersTeamViewModelTest {

    private lateinit var server: HttpServer

    /** The role edits the server received, as "add-user admin m1"; the failed ones too. */
    private val edits = CopyOnWriteArrayList<String>()

    @Volatile
    private var editStatus = 200

    @Before
    fun start() {
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/directory-entity/entity/en1/") { exchange ->
            val path = exchange.requestURI.path
            val body = exchange.requestBody.readBytes().decodeToString()
            val (status, answer) = when {
                // Member m1 is on the second page: user in the entity itself, admin through "Hospital".
                path.endsWith("/search-user/") -> 200 to if ("\"page\":2" in body) {
                    """{"results":[{"userSlug":"m1","entitySlug":"en1","entityName":"Cardio","roles":["user"],
                        |"froms":[{"slug":"top","name":"Hospital","role":"admin"}]}],"page":2,"nbPerPage":1,"total":2,"nbPages":2}"""
                } else {
                    """{"results":[{"userSlug":"m2","entitySlug":"en1","entityName":"Cardio","roles":["admin"],"froms":[]}],
                        |"page":1,"nbPerPage":1,"total":2,"nbPages":2}"""
                }.trimMargin()
                else -> {
                    val field = { name: String -> Regex("\"$name\":\"([^\"]*)\"").find(body)?.groupValues?.get(1) }
                    edits += "${path.trimEnd('/').substringAfterLast('/')} ${field("role")} ${field("userSlug")}"
                    editStatus to "{}"
                }
            }
            val bytes = answer.toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        // The details screen's view model also runs the add screen's user search: nobody found.
        server.createContext("/user/search/") { exchange ->
            exchange.sendResponseHeaders(200, 2)
            exchange.responseBody.use { it.write("[]".toByteArray()) }
        }
        server.start()
        Environment.baseUrlOverride = "http://127.0.0.1:${server.address.port}/"
    }

    @After
    fun stop() {
        server.stop(0)
        Environment.baseUrlOverride = null
    }

    /** Runs the main looper (where the view model's coroutines resume) until [done], 10 s at most. */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun theMembersRolesLoadAndEachToggleGivesOrTakesTheRoleOnceTheServerAgrees() {
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        // What a team sign-in leaves: the team's services at its API address.
        component.teamApiStore.get().put("t", ServiceRegistry(component.retrofitProvider.get(), Environment.baseUrlOverride!!.toHttpUrl(), null))
        val viewModel = ComponentPair(component, AppComponent(component))
            .savedStateHandle(SavedStateHandle(mapOf("team" to "t", "entity" to "en1", "memberSlug" to "m1")))
            .viewModelLifecycle(RetainedLifecycleImpl())
            .build()
            .hiltViewModelMap[MembersTeamViewModel::class.java]!!.get() as MembersTeamViewModel
        val boxes = { viewModel.uiState.value.selectedRoles.map { "${it.slug} ${it.checked} ${it.legacyChecked} ${it.from}" } }

        waitFor { viewModel.uiState.value.selectedRoles.isNotEmpty() }
        assertEquals(listOf("admin false true Hospital", "assistant false false null", "user true false null"), boxes())

        // Each toggle has answered once the server has the edit and the form is no longer busy.
        val answered = { count: Int -> { edits.size == count && !viewModel.uiState.value.roleFormLoading } }
        viewModel.process(Action.Role.Toggle("admin"))
        waitFor(answered(1))
        viewModel.process(Action.Role.Toggle("user"))
        waitFor(answered(2))
        assertEquals(listOf("admin true true Hospital", "assistant false false null", "user false false null"), boxes())

        editStatus = 500
        viewModel.process(Action.Role.Toggle("assistant"))
        waitFor(answered(3))
        assertEquals("assistant false false null", boxes()[1])
        assertEquals(listOf("add-user admin m1", "remove-user user m1", "add-user assistant m1"), edits)
    }
}
