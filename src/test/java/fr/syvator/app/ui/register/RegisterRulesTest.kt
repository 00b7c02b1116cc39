package fr.syvator.app.ui.register

import androidx.compose.foundation.layout.PaddingValues
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import app.forms2.ExistingAccount
import app.forms2.HomeRoute
import app.forms2.JoinRoute
import app.forms2.ProfessionalIdentification
import app.forms2.SyncUsersSuspend
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.domain.entities.AccountSearchRequest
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
import stubs.backend.Backend

/**
 * The rules the registration wizard rests on: the public teams step (one team is listed so that the
 * screen picks it), the e-mail/phone step's outcome (an existing account, or on to the professional
 * identification with the searched e-mails and phones kept for the account request), and the
 * register graph holding each route that the steps move to. Against the stand-in backend, no account
 * signed in ("shared" is its one public team; "ann" has the e-mail ann@example.org).
 */
@RunWith(RobolectricTestRunner::class)
class RegisterRulesTest {

    private lateinit var backend: Backend
    private val searchBodies get() = backend.state.calls.filter { it.startsWith("POST /account/search/ ") }

    @Before
    fun start() {
        backend = StandInBackend.start()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    private fun publicTeamsViewModel() = StandInBackend.viewModel(RegisterPublicTeamsViewModel::class.java)

    @Test
    fun aSinglePublicTeamIsListedForTheScreenToPickAndAFailureShowsTheError() {
        val one = publicTeamsViewModel()
        waitUntil { !one.state.value.isLoading }
        assertEquals(listOf("shared"), one.state.value.teams.map { it.slug })
        assertNull(one.state.value.error)

        // The backend can no longer be reached.
        backend.close()
        val failed = publicTeamsViewModel()
        waitUntil { !failed.state.value.isLoading }
        assertEquals(emptyList<Any>(), failed.state.value.teams)
        assertTrue(failed.state.value.error != null)
    }

    @Test
    fun theEmailPhoneSearchLeadsToTheExistingAccountOrToTheProfessionalIdentification() {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val request = AccountSearchRequest(emails = listOf("ann@example.org"), phones = listOf("+33600000000"), team = "cardio")

        val known = activity.viewModelFactory.create4(SavedStateHandle(), "cardio", "c1")
        runBlocking { known.complete(request) }
        assertEquals(listOf(RegisterStep.ExistingAccount("ann@example.org", null, "cardio")), known.state.value.events.map { it.step })
        assertTrue(searchBodies.single(), searchBodies.single().contains("\"ann@example.org\""))

        val unknown = activity.viewModelFactory.create4(SavedStateHandle(), "cardio", "c1")
        runBlocking { unknown.complete(request.copy(emails = listOf("new@example.org"))) }
        assertEquals(listOf(RegisterStep.ProfessionalIdentification), unknown.state.value.events.map { it.step })
        val kept = unknown.registerRepository.createAccountRequest.value
        assertEquals(listOf("new@example.org") to listOf("+33600000000"), kept.emails to kept.phones)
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
