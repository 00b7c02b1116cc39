package fr.syvator.app.ui.sidebar

import androidx.compose.ui.semantics.SemanticsActions
import androidx.core.view.GravityCompat
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.texts
import fr.syvator.app.R
import org.junit.After
import org.junit.Assert.assertEquals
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
        drawer.openDrawer(GravityCompat.START)
        waitUntil("the drawer open") { drawer.isDrawerOpen(GravityCompat.START) }

        val sideBar = activity.supportFragmentManager.findFragmentByTag("SideBarFragment") as SideBarFragment
        val chan = { nodes(sideBar).firstOrNull { "Pain clinic" in it.texts() && SemanticsActions.OnClick in it.config } }
        waitUntil("the team's chans in the drawer") { chan() != null }
        chan()!!.config[SemanticsActions.OnClick].action!!.invoke()

        waitUntil("the chan's chat") { activity.navController.currentBackStackEntry?.arguments?.getString("slug") == "pain-clinic" }
        assertEquals(R.id.chat_fragment, activity.navController.currentDestination?.id)
        waitUntil("the drawer closed") { !drawer.isDrawerOpen(GravityCompat.START) }
    }
}
