/*
 * Drives the team settings medical-share add flow end to end under Robolectric, against a backend
 * started and signed in before each test and stopped after it. The test reaches the profile
 * through the app's router and waits on two things: the shown fragment and the backend's recorded
 * calls. It clicks Compose nodes by invoking their OnClick actions. The user search activity is
 * never run: its launch intent is checked and a result is fed back with receiveResult, which moves
 * control to the form. The helpers read whichever fragment of a type the nav host currently holds,
 * so each lookup sees the screen as it is at that moment.
 */
package fr.syvator.app.ui.team.ums

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.ui.search.SearchUserContractInput
import app.ui.search.SearchUserContractOutput
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.ui.MainActivity
import fr.syvator.app.ui.search.SearchUserActivity
import fr.syvator.app.ui.team.TeamSettingsHome
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

/**
 * The team profile's add-member flow as the app runs it: the medical-share tab's add button
 * (umsContent) opens the user search (the signed-in user left out), the user picked there opens
 * the medical-share form, which offers what the team's
 * services allow (shared files) selected, and its save button sends the share to the backend and
 * leaves the form (the stand-in backend, "ann" signed in to "cardio", whose services hold shared
 * files; she picks "carl-moss").
 */
@RunWith(RobolectricTestRunner::class)
class TeamSettingsMedicalShareFormTest {

    /**
     * Set anew in start for each test, and read at the end to check the shares the backend
     * recorded.
     */
    private lateinit var backend: Backend

    @Before
    fun start() {
        // The backend is started first because signIn takes it as its target.
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theAddMemberFlowOpensTheFormWhichSendsTheShare() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = launchSignedIn()
        val component = (app as PandaLabApp).generatedComponent() as AppComponent2
        // Navigating through the router places the profile inside the nav host, which is where
        // shown() looks for it.
        component.router.get().navigateTo(Destination.TeamSettings("cardio"))
        waitUntil("the team's profile and its medical shares") {
            // The wait ends only when exactly two search-list requests for cardio have been
            // recorded, so the tab is clicked after both lists have been requested.
            activity.shown<TeamSettingsHome>() != null && backend.state.calls.count { it.startsWith("POST /cardio/api/user-medical-share/search-list-") } == 2
        }

        // The medical-share tab's add button opens the user search.
        val tab = activity.getString(R.string.team_settings_tab_medical_share)
        waitUntil("the medical-share tab") { profileNodes(activity).withText(tab) != null }
        // Invoking the node's click action needs no layout or hit testing, and the !! fails the
        // test if the tab has no click action.
        profileNodes(activity).withText(tab)!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the add button") { profileNodes(activity).addButton() != null }
        // addButton takes the first node with the Button role, so it must run after the tab switch
        // has composed the tab's list.
        profileNodes(activity).addButton()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Peeking leaves the started intent queued, so the next line can still take it.
        waitUntil("the user search") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val search = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SearchUserActivity::class.java.name, search.intent.component!!.className)
        // The input carries the team and the list of users to leave out, which here holds only the
        // signed-in "ann-lee".
        assertEquals(SearchUserContractInput("cardio", listOf("ann-lee")), search.intent.getParcelableExtra<SearchUserContractInput>("input"))
        // Hands back a result as if the search had finished, with "carl-moss" as the picked user
        // under the "output" key.
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("output", SearchUserContractOutput("carl-moss")))

        // The form is reached by navigation, so its destination id shows that the result was
        // handled.
        waitUntil("the medical-share form") { activity.navController.currentDestination?.id == R.id.team_settings_ums_form_fragment }
        val save = activity.getString(R.string.team_settings_information_ums_form_save)
        waitUntil("the shared-files definition and the save button") {
            nodes(activity).withText(activity.getString(R.string.ums_definition_shared_files)) != null && nodes(activity).withText(save) != null
        }
        val form = activity.shown<TeamSettingsMedicalShareFormFragment>()!!
        // The preselection must be exactly one definition, sharedFiles, taken from the team's
        // services.
        assertEquals(listOf("sharedFiles"), form.settingsViewModelLazy.value.uiStateFlow.value.selectedDefinitions)

        // Saving must both send the share and navigate back to the team settings, which the next
        // wait checks.
        nodes(activity).withText(save)!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the share sent and the form left") {
            activity.navController.currentDestination?.id == R.id.team_settings_fragment
        }
        // The shares are read under a lock on backend.state. The only expected row is ann-lee's
        // share in cardio, formatted as "withUser type", which gives "carl-moss sharedFiles".
        assertEquals(listOf("carl-moss sharedFiles"), synchronized(backend.state) {
            backend.state.people.shares.filter { it.team == "cardio" && it.user == "ann-lee" }.map { "${it.withUser} ${it.type}" }
        })
    }

    /**
     * Returns the last matching child of the nav host, or null when none is held yet, so callers
     * can poll it until the screen appears.
     */
    private inline fun <reified F : Fragment> MainActivity.shown(): F? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<F>().lastOrNull()

    /**
     * Reads only the form's semantics, so texts on the profile underneath cannot match.
     */
    private fun nodes(activity: MainActivity): List<SemanticsNode> = nodes(activity.shown<TeamSettingsMedicalShareFormFragment>())

    /**
     * Reads only the profile screen's semantics, for the tab and its add button.
     */
    private fun profileNodes(activity: MainActivity): List<SemanticsNode> = nodes(activity.shown<TeamSettingsHome>())

    /** The list's one button (its label an icon alone). */
    private fun List<SemanticsNode>.addButton() =
        firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Role) == Role.Button }

    /**
     * A node matches when one entry of its Text list equals the text exactly. Nodes without Text
     * give an empty list and never match, and the first match wins.
     */
    private fun List<SemanticsNode>.withText(text: String) =
        firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
}
