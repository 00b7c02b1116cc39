package fr.syvator.app.ui.vidal

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * J74: the Vidal home's drug rows carry their summary (VidalDrugSummary.withSummary):
 * the price line built from the price range or the refund rate, and a chip per active principle
 * (the stand-in backend's drugs, "ann" signed in to "cardio").
 */
@RunWith(RobolectricTestRunner::class)
class VidalDrugSummaryRowTest {

    @get:Rule
    val compose = createComposeRule()

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun aDrugRowShowsItsPriceLineAndPrincipleChip() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = launchSignedIn()
        ((app as PandaLabApp).generatedComponent() as AppComponent2).router.get().navigateTo(Destination.VidalHome("cardio"))
        waitUntil("the vidal home's drugs") { activity.shownHome()?.viewModel?.uiState?.value?.listOfDrug?.isNotEmpty() == true }

        // The first row, the tablet: its refund rate (it has no price range) and its principle's chip.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("65").fetchSemanticsNodes().isNotEmpty() }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("paracetamol").fetchSemanticsNodes().isNotEmpty() }
        // The oral paracetamol, below the window: its price range (it has no refund rate).
        assertEquals("0.90 - 1.80€", activity.shownHome()!!.viewModel.uiState.value.listOfDrug.single { it.title == "Paracetamol 500 mg oral" }.priceString)
    }

    private fun MainActivity.shownHome(): VidalHomeFragment? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<VidalHomeFragment>().lastOrNull()
}
