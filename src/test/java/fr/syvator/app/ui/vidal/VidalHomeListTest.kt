package fr.syvator.app.ui.vidal

import android.app.Application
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
import fr.syvator.app.domain.entities.search.request.VidalFilterType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import org.robolectric.Shadows.shadowOf

/**
 * The Vidal home opened as the app opens it (the router's VidalHome destination): its list draws
 * the search's drugs and indication groups through their row composables (DrugListItemContent,
 * IndicationGroupItem); a drug row opens the drug's page for the team, a group row the group's
 * indications, whose list shows them (the stand-in backend's drugs and groups, "ann" signed in to "cardio").
 */
@RunWith(RobolectricTestRunner::class)
class VidalHomeListTest {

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
    fun aDrugRowOpensTheDrugAndAGroupRowItsIndications() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = launchSignedIn()
        val component = (app as PandaLabApp).generatedComponent() as AppComponent2
        component.router.get().navigateTo(Destination.VidalHome("cardio"))
        waitUntil("the vidal home") { activity.shownHome() != null }
        val home = activity.shownHome()!!
        waitUntil("the search") { home.viewModel.uiState.value.listOfIndicationGroup.isNotEmpty() || home.viewModel.uiState.value.listOfDrug.isNotEmpty() }

        // The rows of the screen the router opened (the compose rule reads every window).
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Paracetamol 1 g tablet").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Paracetamol 1 g tablet").performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VidalDrugActivity::class.java.name, started.component?.className)
        assertEquals("cardio", started.getStringExtra("team"))
        assertEquals(101, started.getIntExtra("id", 0))
        assertEquals("paracetamol", started.getStringExtra("description"))

        // The indication groups' search: a group row opens the group's indications.
        home.viewModel.process(VidalListEvent.ChangeFilterType(VidalFilterType.Indication))
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Pain").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Pain").performClick()
        waitUntil("the group's indications") { activity.navController.currentDestination?.id == R.id.vidal_indication_fragment }
        // Its list (VidalListContent's rows) shows the group's indications.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Mild to moderate pain").fetchSemanticsNodes().isNotEmpty() }
    }

    private fun MainActivity.shownHome(): VidalHomeFragment? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<VidalHomeFragment>().lastOrNull()
}
