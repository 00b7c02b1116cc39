/*
 * Checks the exchange creation screen against a backend that is started before each test and
 * stopped after it. The first test launches MainActivity with the launcher intent, waits for the
 * sign-in destination, then navigates straight to the creation destination for team "cardio" and
 * counts its editable Compose nodes. The second test signs "ann" in and removes the
 * "cardio:advice" form from the backend's state. It then drives ExchangeCreateViewModel directly:
 * picking the service must raise the form's loading flag, and the flag must fall again even though
 * no form exists.
 */
package fr.syvator.app.ui.exchange.home

import androidx.compose.ui.semantics.SemanticsActions
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.exchange2.ExchangeCreateViewModel
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.ExchangeService
import io.github.brarotro.kotoseform.fields.DropDownField
import kotlinx.coroutines.runBlocking
import fr.syvator.app.ui.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import results.Outcome
import stubs.backend.Backend

/**
 * J61, a new exchange: the exchange creation destination draws its view model's form through its
 * page content (HomeContentRenderer, FormContainer): its text inputs are on screen.
 */
@RunWith(RobolectricTestRunner::class)
class ExchangeCreateScreenTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theCreationFormIsShown() {
        val app = ApplicationProvider.getApplicationContext<PandaLabApp>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // Navigation waits for the start destination, so the controller already has its graph.
        // Nobody is signed in, so that destination is the sign-in screen.
        waitUntil("the sign-in screen") { activity.navController.currentDestination?.id == R.id.auth_fragment }
        activity.navController.navigate(R.id.exchange_create_fragment, bundleOf("team" to "cardio"))
        // The fragment is looked up again on each poll because it may not be attached yet. Only
        // the newest ExchangeCreateFragment among the nav host's children is counted. A node that
        // exposes SetText is a text input.
        fun inputs(): Int {
            val fragment = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .childFragmentManager.fragments.filterIsInstance<ExchangeCreateFragment>().lastOrNull()
            return nodes(fragment).count { SemanticsActions.SetText in it.config }
        }
        waitUntil("the creation form's inputs") { inputs() > 0 }
    }

    /** A service whose exchange type has no form on the server ends the form's loading all the same. */
    @Test
    fun aServiceWithoutAFormForItsTypeEndsTheFormsLoading() {
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        StandInBackend.signInAndSyncAuth(backend, "ann", "cardio")
        // The backend's state is changed under its own lock, as every test here does. The key
        // pairs the team with the "advice" exchange type of the "cardio-advice" service picked
        // below.
        synchronized(backend.state) { backend.state.people.exchangeForms.remove("cardio:advice") }
        val service = runBlocking { component.exchangeRepository.get().getServiceDetails("cardio", "cardio-advice") }
        val viewModel = StandInBackend.viewModel(ExchangeCreateViewModel::class.java, mapOf("team" to "cardio"))
        @Suppress("UNCHECKED_CAST")
        (viewModel.form.getFieldByTag("service") as DropDownField<ExchangeService>).value = (service as Outcome.OutcomeSuccess).data
        check(viewModel.formStateFlow.value.isServiceFormLoading)
        waitUntil("the forms answered") { !viewModel.formStateFlow.value.isServiceFormLoading }
    }
}
