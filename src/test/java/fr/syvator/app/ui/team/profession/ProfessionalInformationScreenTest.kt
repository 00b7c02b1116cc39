package fr.syvator.app.ui.team.profession

import app.testing.onScreen
import android.app.Activity
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

/**
 * The professional information screen (J85), started as the team settings start it, against the
 * stand-in backend with "ann" signed in to "cardio": it opens on the directory intro, the manual
 * entry shows the profession step's form, and the close button cancels the modal; the account home's
 * professional information opens the organization form.
 */
@RunWith(RobolectricTestRunner::class)
class ProfessionalInformationScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signInAndSyncAuth(backend, "ann", "cardio")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    private fun Activity.layOut() =
        ((findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as RootForTest).measureAndLayoutForTest()

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theIntroLeadsToTheProfessionFormAndCloseCancels() {
        val intent = TeamSettingsProfessionalInformationDirectoryActivity.newIntent(ApplicationProvider.getApplicationContext(), "cardio")
        val activity = Robolectric.buildActivity(TeamSettingsProfessionalInformationDirectoryActivity::class.java, intent).setup().get()
        compose.waitUntil(10_000) { shown("Directory RPPS info") && shown("Information directory search") }

        compose.onNodeWithText("Directory manual entry").performClick()
        // The step's form is a lazy list, measured under Robolectric only when laid out for the test.
        compose.waitUntil(10_000) { activity.layOut(); shown("Directory profession info") && shown("Doctor") }

        compose.onNodeWithContentDescription("Cancel").performClick()
        waitUntil("the modal closed") { activity.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    /**
     * The account home opened for "cardio": its professional information's add-organization button
     * opens the organization form (TeamSettingsProfessionalInformationOrganizationFormFragment).
     */
    @Test
    fun theAccountHomesAddOrganizationOpensTheOrganizationForm() {
        val activity = launchSignedIn()
        component.router.get().navigateTo(Destination.AccountHome("cardio"))
        waitUntil("the account home") { activity.navController.currentDestination?.id == R.id.account_home_fragment }

        compose.onNodeWithText(activity.getString(R.string.team_settings_tab_professional_information)).performClick()
        val add = activity.getString(R.string.team_settings_professional_information_organization_add_button)
        // The details form is a lazy list: the button, near its end, is composed once scrolled to.
        val form = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange) and onScreen)
        waitUntil("the add-organization button") {
            form.performScrollToIndex(form.fetchSemanticsNode().config[SemanticsProperties.CollectionInfo].rowCount - 1)
            shown(add)
        }
        compose.onNodeWithText(add).performClick()
        waitUntil("the organization form") {
            activity.navController.currentDestination?.id == R.id.team_settings_professional_information_form_fragment
        }
        compose.waitUntil(10_000) { shown("Information organization name") }
    }
}
