package fr.syvator.app.ui.register

import android.os.Looper
import androidx.compose.foundation.layout.PaddingValues
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.AppComponent2
import app.di2.ComponentPair
import app.forms2.ExistingAccount
import app.forms2.HomeRoute
import app.forms2.JoinRoute
import app.forms2.ProfessionalIdentification
import app.forms2.SyncUsersSuspend
import app.storage.Environment
import app.testing.ComposeMainDispatcher
import app.testing.FakeAndroidKeyStore
import com.sun.net.httpserver.HttpServer
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.AccountSearchRequest
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The rules the registration wizard rests on: the public teams step (one team is listed so that the
 * screen picks it), the e-mail/phone step's outcome (an existing account, or on to the professional
 * identification with the searched e-mails and phones kept for the account request), and the
 * register graph holding each route that the steps move to.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterRulesTest {

    private lateinit var server: HttpServer

    /** What the stub answers: status and body, per path. */
    private val answers = mutableMapOf<String, Pair<Int, String>>()
    private val searchBodies = mutableListOf<String>()

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val body = exchange.requestBody.readBytes().decodeToString()
            if (path == "/account/search/") synchronized(searchBodies) { searchBodies += body }
            val (status, answer) = answers[path] ?: (404 to "{}")
            val bytes = answer.toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        Environment.baseUrlOverride = "http://127.0.0.1:${server.address.port}/"
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        ComposeMainDispatcher.reset()
    }

    @After
    fun stop() {
        server.stop(0)
        Environment.baseUrlOverride = null
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    private fun publicTeamsViewModel(): RegisterPublicTeamsViewModel {
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        return ComponentPair(component, AppComponent(component))
            .savedStateHandle(SavedStateHandle())
            .viewModelLifecycle(RetainedLifecycleImpl())
            .build()
            .hiltViewModelMap[RegisterPublicTeamsViewModel::class.java]!!.get() as RegisterPublicTeamsViewModel
    }

    @Test
    fun aSinglePublicTeamIsListedForTheScreenToPickAndAFailureShowsTheError() {
        answers["/teams/public/"] = 200 to
            """[{"name":"Cardio","host":"cardio.example","public":true,"slug":"cardio","customRegister":null,"medicalEncyclopediaToken":null}]"""
        val one = publicTeamsViewModel()
        waitFor { !one.state.value.isLoading }
        assertEquals(listOf("cardio"), one.state.value.teams.map { it.slug })
        assertNull(one.state.value.error)

        answers["/teams/public/"] = 500 to """{"error":{"type":"Internal","message":"Down","name":"ServerError"}}"""
        val failed = publicTeamsViewModel()
        waitFor { !failed.state.value.isLoading }
        assertEquals(emptyList<Any>(), failed.state.value.teams)
        assertTrue(failed.state.value.error != null)
    }

    @Test
    fun theEmailPhoneSearchLeadsToTheExistingAccountOrToTheProfessionalIdentification() {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val request = AccountSearchRequest(emails = listOf("ann@example.org"), phones = listOf("+33600000000"), team = "cardio")

        answers["/account/search/"] = 200 to """{"account":{"emails":["ann@example.org"],"phones":[]}}"""
        val known = activity.viewModelFactory.create4(SavedStateHandle(), "cardio", "c1")
        runBlocking { known.complete(request) }
        assertEquals(listOf(RegisterStep.ExistingAccount("ann@example.org", null, "cardio")), known.state.value.events.map { it.step })
        assertTrue(searchBodies.single(), searchBodies.single().contains("\"ann@example.org\""))

        answers["/account/search/"] = 200 to """{"account":null}"""
        val unknown = activity.viewModelFactory.create4(SavedStateHandle(), "cardio", "c1")
        runBlocking { unknown.complete(request) }
        assertEquals(listOf(RegisterStep.ProfessionalIdentification), unknown.state.value.events.map { it.step })
        val kept = unknown.registerRepository.createAccountRequest.value
        assertEquals(listOf("ann@example.org") to listOf("+33600000000"), kept.emails to kept.phones)
        assertTrue(unknown.state.value.errors.isEmpty())
    }

    /** Each move of the register screens lands on a route of the register graph (none throws). */
    @Test
    fun theRegisterGraphHoldsEveryRouteTheStepsMoveTo() {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val controller = NavHostController(activity)
        controller.navigatorProvider.addNavigator(ComposeNavigator())
        val navigator = RegisterNavigator(controller)
        controller.graph = controller.createGraph(startDestination = HomeRoute) {
            registerDestinations(PaddingValues(), navigator, null, {}, activity.viewModelFactory)
        }
        // The register form's own steps (RegisterDestinationContent): an existing account, the
        // professional identification, the account form.
        navigator.openJoin("cardio", "c1", popLoader = false)
        assertTrue(controller.currentDestination!!.hasRoute<JoinRoute>())
        navigator.openExistingAccount("ann%40example.org", null, "cardio")
        assertTrue(controller.currentDestination!!.hasRoute<ExistingAccount>())
        navigator.openProfessionalIdentification()
        assertTrue(controller.currentDestination!!.hasRoute<ProfessionalIdentification>())
        navigator.nextForm()
        assertTrue(controller.currentDestination!!.hasRoute<SyncUsersSuspend>())
    }
}
