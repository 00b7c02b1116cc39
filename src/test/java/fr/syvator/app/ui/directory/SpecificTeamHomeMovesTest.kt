package fr.syvator.app.ui.directory

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.team.flows.AddMembersTeamFragmentArgs
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.R
import fr.syvator.app.ui.MainActivity
import fr.syvator.app.ui.directory.membersteam.AddMembersTeamFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * A team entity's home, tapped through as the seed's `ann`, an administrator of `cardio`: the bottom
 * bar (DirectoryScaffoldLambda) opens on the care-team tab and switches tabs; the
 * members tab's "+" opens the add-members screen for that team and entity (the users it adds getting
 * the plain member role), and the care-team tab's "+" opens the new entity form under that entity.
 */
@RunWith(RobolectricTestRunner::class)
class SpecificTeamHomeMovesTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        synchronized(backend.state) { backend.state.teams.getValue("cardio").users.getValue("ann-lee").fields["rights"] = listOf("admin") }
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    private inline fun <reified F : Fragment> MainActivity.shown(): F? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<F>().lastOrNull()

    private val tabs get() = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))

    private fun selected() = tabs.fetchSemanticsNodes().map { it.config[SemanticsProperties.Selected] }

    /** Opens the home of the entity `en1` of `cardio` and taps its tab [index]; then taps the tab's "+". */
    private fun tapPlusOfTab(index: Int, selected: List<Boolean>): MainActivity {
        val activity = launchSignedIn()
        activity.navController.navigate(R.id.specific_team_home_fragment, bundleOf("team" to "cardio", "entity" to "en1"))
        waitUntil("the bottom bar's tabs") { activity.shown<SpecificTeamHomeFragment>() != null && tabs.fetchSemanticsNodes().size == 3 }
        assertEquals(listOf(true, false, false), selected())
        tabs[index].performClick()
        waitUntil("the tab selected") { selected() == selected }
        // The "+" is the tab's one button without a text.
        val plus = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)
        waitUntil("the tab's \"+\"") { compose.onAllNodes(plus).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(plus).performClick()
        return activity
    }

    @Test
    fun thePlusOfTheMembersTabOpensTheAddMembersScreenOfTheEntity() {
        val activity = tapPlusOfTab(1, listOf(false, true, false))
        waitUntil("the add-members screen") { activity.shown<AddMembersTeamFragment>()?.view != null }
        assertEquals(AddMembersTeamFragmentArgs("cardio", "en1", null, "user"), activity.shown<AddMembersTeamFragment>()!!.navArgs)
    }

    @Test
    fun thePlusOfTheCareTeamTabOpensTheNewEntityFormUnderTheEntity() {
        val activity = tapPlusOfTab(0, listOf(true, false, false))
        waitUntil("the new entity form") { activity.navController.currentDestination?.id == R.id.new_entity_fragment }
        val arguments = activity.navController.currentBackStackEntry!!.arguments!!
        assertEquals("cardio" to "en1", arguments.getString("team") to arguments.getString("entity"))
    }
}
