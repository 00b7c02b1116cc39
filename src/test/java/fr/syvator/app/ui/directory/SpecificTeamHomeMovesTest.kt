package fr.syvator.app.ui.directory

import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.compose2.MultiCaseSupplier
import app.team.flows.AddMembersTeamFragmentArgs
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.ui.MainActivity
import fr.syvator.app.ui.directory.membersteam.AddMembersTeamFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import app.testing.StandInBackend
import stubs.backend.Backend

/**
 * The bottom bar of a team entity's home (the first commit's DirectoryScaffoldLambda) switches tabs;
 * the members tab's "+" of a team entity's home opens the add-members screen for that team and
 * entity, the users it adds getting the plain member role.
 */
@RunWith(RobolectricTestRunner::class)
class SpecificTeamHomeMovesTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        // The stand-in backend, no one signed in: the start shows the sign-in screen.
        backend = StandInBackend.start()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    private inline fun <reified F : Fragment> MainActivity.shown(): F? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<F>().lastOrNull()

    private fun openTeamHome(): MainActivity {
        val app = ApplicationProvider.getApplicationContext<PandaLabApp>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        waitUntil("the sign-in screen") { activity.navController.currentDestination?.id == R.id.auth_fragment }
        activity.navController.navigate(R.id.specific_team_home_fragment, bundleOf("team" to "t", "entity" to "en1"))
        waitUntil("the team entity's home") { activity.shown<SpecificTeamHomeFragment>() != null }
        return activity
    }

    @Test
    fun thePlusOfTheMembersTabOpensTheAddMembersScreenOfTheEntity() {
        val activity = openTeamHome()
        // The "+" callback MemberTeamContent hands the members list.
        MultiCaseSupplier(0, activity.shown<SpecificTeamHomeFragment>()!!).invoke()
        waitUntil("the add-members screen") { activity.shown<AddMembersTeamFragment>()?.view != null }
        assertEquals(R.id.add_members_team_fragment, activity.navController.currentDestination?.id)
        assertEquals(AddMembersTeamFragmentArgs("t", "en1", null, "user"), activity.shown<AddMembersTeamFragment>()!!.navArgs)
    }

    private fun tabs(fragment: Fragment): List<SemanticsNode> {
        val root = (fragment.view as ViewGroup).getChildAt(0) as RootForTest
        root.measureAndLayoutForTest()
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true, skipDeactivatedNodes = true)
            .filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab }
    }

    @Test
    fun aTappedTabOfTheBottomBarIsShown() {
        val home = openTeamHome().shown<SpecificTeamHomeFragment>()!!
        waitUntil("the bottom bar's tabs") { tabs(home).size == 3 }
        assertEquals(listOf(true, false, false), tabs(home).map { it.config[SemanticsProperties.Selected] })
        tabs(home)[1].config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the members tab selected") { tabs(home).map { it.config[SemanticsProperties.Selected] } == listOf(false, true, false) }
    }
}
