package fr.syvator.app.ui.team.ums

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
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

/**
 * The team profile's add-member flow as the app runs it: the medical-share tab's add button
 * (umsContent) opens the user search (the signed-in user left out), the user picked there opens
 * the medical-share form, which offers what the team's
 * services allow (shared files) selected, and its save button sends the share to the backend and
 * leaves the form.
 */
@RunWith(RobolectricTestRunner::class)
class TeamSettingsMedicalShareFormTest {

    private val backend = StubBackendSignedin { call ->
        when (call) {
            "POST /session/auth/sync/" -> 200 to syncJson
            "GET /t1/api/auth/" -> 200 to sessionJson(userJson("sec", ""","isSecretary":true,"rights":["member"]"""))
                .replace("\"services\":[]", "\"services\":[\"shared-files\"]")
            "POST /t1/api/user-medical-share/search-list-to/me/", "POST /t1/api/user-medical-share/search-list-from/me/" ->
                200 to """{"results":[],"page":1,"nbPerPage":20,"total":0,"nbPages":1}"""
            "POST /t1/api/user-medical-share/" -> 200 to "{}"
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
    fun theAddMemberFlowOpensTheFormWhichSendsTheShare() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = launchSignedIn()
        val component = (app as PandaLabApp).generatedComponent() as AppComponent2
        component.router.get().navigateTo(Destination.TeamSettings("t1"))
        waitUntil("the team's profile and its medical shares") {
            activity.shown<TeamSettingsHome>() != null && backend.calls.count { "/user-medical-share/search" in it } == 2
        }

        // The medical-share tab's add button opens the user search.
        val tab = activity.getString(R.string.team_settings_tab_medical_share)
        waitUntil("the medical-share tab") { profileNodes(activity).withText(tab) != null }
        profileNodes(activity).withText(tab)!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the add button") { profileNodes(activity).addButton() != null }
        profileNodes(activity).addButton()!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the user search") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val search = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SearchUserActivity::class.java.name, search.intent.component!!.className)
        assertEquals(SearchUserContractInput("t1", listOf("me")), search.intent.getParcelableExtra<SearchUserContractInput>("input"))
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("output", SearchUserContractOutput("sec")))

        waitUntil("the medical-share form") { activity.navController.currentDestination?.id == R.id.team_settings_ums_form_fragment }
        val save = activity.getString(R.string.team_settings_information_ums_form_save)
        waitUntil("the shared-files definition and the save button") {
            nodes(activity).withText(activity.getString(R.string.ums_definition_shared_files)) != null && nodes(activity).withText(save) != null
        }
        val form = activity.shown<TeamSettingsMedicalShareFormFragment>()!!
        assertEquals(listOf("sharedFiles"), form.settingsViewModelLazy.value.uiStateFlow.value.selectedDefinitions)

        nodes(activity).withText(save)!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the share sent and the form left") {
            activity.navController.currentDestination?.id == R.id.team_settings_fragment
        }
        assertEquals(1, backend.calls.count { it == "POST /t1/api/user-medical-share/" })
    }

    private inline fun <reified F : Fragment> MainActivity.shown(): F? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<F>().lastOrNull()

    private fun nodes(activity: MainActivity): List<SemanticsNode> = nodesOf(activity.shown<TeamSettingsMedicalShareFormFragment>())

    private fun profileNodes(activity: MainActivity): List<SemanticsNode> = nodesOf(activity.shown<TeamSettingsHome>())

    /**
     * The fragment's Compose nodes, laid out first: Robolectric draws no frame, and a layout change
     * that leaves the view's size alone waits for the next draw (as Compose's test rule does).
     */
    private fun nodesOf(fragment: Fragment?): List<SemanticsNode> {
        val root = (fragment?.view as? ViewGroup)?.getChildAt(0) as? RootForTest ?: return emptyList()
        root.measureAndLayoutForTest()
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true, skipDeactivatedNodes = true)
    }

    /** The list's one button (its label an icon alone). */
    private fun List<SemanticsNode>.addButton() =
        firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Role) == Role.Button }

    private fun List<SemanticsNode>.withText(text: String) =
        firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
}
