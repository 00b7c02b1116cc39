package fr.syvator.app.ui.account

import app.testing.onScreen
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import org.junit.After
import androidx.appcompat.widget.Toolbar
import fr.syvator.app.ui.team.profession.TeamSettingsProfessionalInformationDirectoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * J81: the account home opened for a team (the router's AccountHome destination) has a professional
 * information tab, which shows the account's professional information in that team as the stand-in's
 * team session gives it: the identifier, the speciality and the title in the details form.
 */
@RunWith(RobolectricTestRunner::class)
class AccountProfessionalTabTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        // The fields are seeded under the state's lock, like every read of the backend state here,
        // and before signing in, so they are in place when the app loads the team.
        synchronized(backend.state) {
            // `getValue` throws if "cardio" or "ann-lee" is missing, so a wrong setup fails here
            // and not later in a test.
            backend.state.teams.getValue("cardio").users.getValue("ann-lee").fields.putAll(mapOf(
                "speciality" to "Rhythmology", "professionTitle" to "Head of unit",
                "professionalIdentifier" to mapOf("type" to "RPPS", "value" to "10101010101"),
            ))
        }
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theTeamsProfessionalTabShowsTheAccountsProfessionalInformation() {
        val activity = launchSignedIn()
        val router = (ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2).router.get()
        router.navigateTo(Destination.AccountHome("cardio"))
        waitUntil("the account home") { activity.navController.currentDestination?.id == R.id.account_home_fragment }

        compose.onNodeWithText(activity.getString(R.string.team_settings_tab_professional_information)).performClick()
        // The identifier's value shows once the team's data has loaded; its type "RPPS" is then
        // expected to be there too.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("10101010101").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("RPPS").assertExists()
        // The details form is a lazy list: its later fields are composed once scrolled to.
        val form = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange) and onScreen)
        listOf("Rhythmology", "Head of unit").forEach { form.performScrollToNode(hasText(it)) }
    }

    /**
     * J81: the professional information's save (SaveProfessionalInformationAction
     * and its job) sends the changed speciality to the stand-in, which keeps it on the team's user.
     */
    @Test
    fun theSaveButtonSendsTheChangedSpeciality() {
        val activity = launchSignedIn()
        val router = (ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2).router.get()
        router.navigateTo(Destination.AccountHome("cardio"))
        waitUntil("the account home") { activity.navController.currentDestination?.id == R.id.account_home_fragment }
        compose.onNodeWithText(activity.getString(R.string.team_settings_tab_professional_information)).performClick()
        // A node interaction is only looked up when used, so defining it before the wait is fine.
        val form = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange) and onScreen)
        compose.waitUntil(10_000) { compose.onAllNodesWithText("10101010101").fetchSemanticsNodes().isNotEmpty() }
        form.performScrollToNode(hasText("Rhythmology"))
        // The whole field text is replaced, so the speciality becomes exactly "Electrophysiology".
        compose.onNode(hasText("Rhythmology")).performTextReplacement("Electrophysiology")
        val save = activity.getString(R.string.team_settings_professional_information_save)
        form.performScrollToNode(hasText(save))
        compose.onNodeWithText(save).performClick()
        val user = backend.state.teams.getValue("cardio").users.getValue("ann-lee")
        waitUntil("the saved speciality") { synchronized(backend.state) { user.fields["speciality"] } == "Electrophysiology" }
        // The title is checked to be unchanged, so the save must not overwrite the fields that
        // were not edited.
        assertEquals("Head of unit", synchronized(backend.state) { user.fields["professionTitle"] })
    }

    /**
     * The account home's search item (AccountTabSelectionEffect): hidden on the
     * teams tab, shown on the professional information's first page, where it opens the team's
     * professions directory.
     */
    @Test
    fun theSearchItemOpensTheProfessionsDirectoryOnTheProfessionalInformation() {
        val activity = launchSignedIn()
        val router = (ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2).router.get()
        router.navigateTo(Destination.AccountHome("cardio"))
        waitUntil("the account home") { activity.navController.currentDestination?.id == R.id.account_home_fragment }
        // The toolbar's menu is fetched once; its search item's visibility is read from it below.
        val menu = activity.findViewById<Toolbar>(R.id.toolbar)!!.menu
        compose.waitForIdle()
        // Waiting for idle on both sides of the menu rebuild lets it reflect the teams tab before
        // the check.
        activity.invalidateOptionsMenu()
        compose.waitForIdle()
        // `== true` makes both a missing item and a hidden one count as not visible.
        assertFalse(menu.findItem(R.id.menu_item_search)?.isVisible == true)

        compose.onNodeWithText(activity.getString(R.string.team_settings_tab_professional_information)).performClick()
        compose.waitForIdle()
        waitUntil("the search item") {
            // The menu is rebuilt on each poll, so visibility follows the newly selected tab.
            activity.invalidateOptionsMenu()
            menu.findItem(R.id.menu_item_search)?.isVisible == true
        }
        // Empties the started-activity queue, so the next activity read is the one the search item
        // starts.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        // Triggers the search item as if selected, with no flags.
        menu.performIdentifierAction(R.id.menu_item_search, 0)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TeamSettingsProfessionalInformationDirectoryActivity::class.java.name, started.component!!.className)
        // The directory is started for the account home's team, passed in the "team" extra.
        assertEquals("cardio", started.getStringExtra("team"))
    }
}
