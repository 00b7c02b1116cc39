package fr.syvator.app.ui.vidal

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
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
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J74: the Vidal home's drug rows carry the first commit's summary (VidalDrugSummary.withSummary):
 * the price line built from the price range and refund rate, and a chip per active principle.
 */
@RunWith(RobolectricTestRunner::class)
class VidalDrugSummaryRowTest {

    @get:Rule
    val compose = createComposeRule()

    private val backend = StubBackendSignedin { call ->
        when (call) {
            "POST /session/auth/sync/" -> 200 to syncJson
            "GET /t1/api/auth/" -> 200 to sessionJson(userJson("sec", ""","isSecretary":true,"rights":["member"]"""))
            "POST /t1/api/vidal/drug/list/" -> 200 to """{"results":[{"category":"product","id":42,"title":"Aspirin 500",
                |"activePrinciples":["acetylsalicylic acid"],"minUcdRangePrice":"2","maxUcdRangePrice":"5",
                |"refundRate":{"value":"65%"}}],"page":1,"nbPerPage":20,"total":1,"nbPages":1}""".trimMargin()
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
    fun aDrugRowShowsItsPriceLineAndPrincipleChip() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = launchSignedIn()
        ((app as PandaLabApp).generatedComponent() as AppComponent2).router.get().navigateTo(Destination.VidalHome("t1"))
        waitUntil("the vidal home's drugs") { activity.shownHome()?.viewModel?.uiState?.value?.listOfDrug?.isNotEmpty() == true }

        compose.waitUntil(10_000) { compose.onAllNodesWithText("2 - 5€ | 65%").fetchSemanticsNodes().isNotEmpty() }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("acetylsalicylic acid").fetchSemanticsNodes().isNotEmpty() }
    }

    private fun MainActivity.shownHome(): VidalHomeFragment? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<VidalHomeFragment>().lastOrNull()
}
