package fr.syvator.app.ui.vidal

import android.app.Application
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.testing.ComposeMainDispatcher
import app.testing.StubBackendSignedin
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.sessionJson
import app.testing.StubBackendSignedin.Companion.userJson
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
import org.robolectric.Shadows.shadowOf

/**
 * The Vidal home opened as the app opens it (the router's VidalHome destination): its list draws
 * the search's drugs and indication groups through their row composables (DrugListItemContent,
 * IndicationGroupItem); a drug row opens the drug's page for the team, a group row the group's
 * indications.
 */
@RunWith(RobolectricTestRunner::class)
class VidalHomeListTest {

    @get:Rule
    val compose = createComposeRule()

    private val page = """"page":1,"nbPerPage":20,"total":1,"nbPages":1"""
    private val backend = StubBackendSignedin { call ->
        when (call) {
            "POST /session/auth/sync/" -> 200 to syncJson
            "GET /t1/api/auth/" -> 200 to sessionJson(userJson("sec", ""","isSecretary":true,"rights":["member"]"""))
            "POST /t1/api/vidal/drug/list/" -> 200 to """{"results":[{"category":"product","id":42,"title":"Aspirin 500",
                |"activePrinciples":["acetylsalicylic acid"]}],$page}""".trimMargin()
            "POST /t1/api/vidal/indication-group/list/" -> 200 to """{"results":[{"id":7,"title":"Cardiology"}],$page}"""
            else -> 404 to ""
        }
    }
    private lateinit var syncJson: String

    @Before
    fun start() {
        backend.start()
        syncJson = backend.syncJson("t1")
        ComposeMainDispatcher.reset()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun aDrugRowOpensTheDrugAndAGroupRowItsIndications() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = launchSignedIn()
        val component = (app as PandaLabApp).generatedComponent() as AppComponent2
        component.router.get().navigateTo(Destination.VidalHome("t1"))
        waitUntil("the vidal home") { activity.shownHome() != null }
        val home = activity.shownHome()!!
        waitUntil("the search") { home.viewModel.uiState.value.listOfIndicationGroup.isNotEmpty() || home.viewModel.uiState.value.listOfDrug.isNotEmpty() }

        // The rows of the screen the router opened (the compose rule reads every window).
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Aspirin 500").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Aspirin 500").performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VidalDrugActivity::class.java.name, started.component?.className)
        assertEquals("t1", started.getStringExtra("team"))
        assertEquals(42, started.getIntExtra("id", 0))
        assertEquals("acetylsalicylic acid", started.getStringExtra("description"))

        // The indication groups' search: a group row opens the group's indications.
        home.viewModel.process(VidalListEvent.ChangeFilterType(VidalFilterType.Indication))
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Cardiology").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Cardiology").performClick()
        waitUntil("the group's indications") { activity.navController.currentDestination?.id == R.id.vidal_indication_fragment }
    }

    private fun MainActivity.shownHome(): VidalHomeFragment? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<VidalHomeFragment>().lastOrNull()
}
