package fr.syvator.app.ui.sidebar

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.core.view.GravityCompat
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.texts
import fr.syvator.app.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The side drawer (J25): the main layout's start pane holds SideBarFragment; opened on a signed-in start, it
 * lists the team's chans, and a tap on one opens its chat and closes the drawer.
 */
@RunWith(RobolectricTestRunner::class)
class SideBarDrawerTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun aTapOnAChanInTheDrawerOpensItsChatAndClosesTheDrawer() {
        val activity = launchSignedIn()
        val drawer = activity.binding.navDrawer
        // The drawer slides in a frame's computeScroll, and Robolectric draws no frame: each wait runs that step.
        drawer.openDrawer(GravityCompat.START)
        waitUntil("the drawer open") { drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.START) }

        val sideBar = activity.supportFragmentManager.findFragmentByTag("SideBarFragment") as SideBarFragment
        // The list composes the rows it shows: it is scrolled to the chan's row (its key, SideBarItem's) as a finger would.
        val list = { nodes(sideBar).firstOrNull { SemanticsProperties.IndexForKey in it.config } }
        val index = { list()?.config?.get(SemanticsProperties.IndexForKey)?.invoke("chan/pain-clinic") ?: -1 }
        waitUntil("the team's chans in the drawer") { index() >= 0 }
        list()!!.config[SemanticsActions.ScrollToIndex].action!!.invoke(index())
        val chan = { nodes(sideBar).firstOrNull { "Pain clinic" in it.texts() && SemanticsActions.OnClick in it.config } }
        waitUntil("the chan's row") { chan() != null }
        chan()!!.config[SemanticsActions.OnClick].action!!.invoke()

        waitUntil("the chan's chat") {
            activity.navController.currentDestination?.id == R.id.chat_fragment &&
                activity.navController.currentBackStackEntry?.arguments?.getString("slug") == "pain-clinic"
        }
        waitUntil("the drawer closed") { drawer.computeScroll(); !drawer.isDrawerOpen(GravityCompat.START) }
    }
}
