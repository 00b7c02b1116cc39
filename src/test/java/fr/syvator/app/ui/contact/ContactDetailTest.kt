package fr.syvator.app.ui.contact

import android.app.Application
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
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
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A contact's detail (J55, J07), opened as the contact list opens it (the router's ContactDetail
 * destination, through the contact deep link): the team's contact from the session, by name.
 */
@RunWith(RobolectricTestRunner::class)
class ContactDetailTest {

    private val contact = """{"slug":"c1","owner":"me","contact":"","firstname":"Ada","lastname":"Lovelace",
        |"phones":[],"emails":[],"ignored":false,"invited":null,"messages":null}""".trimMargin()
    private val backend = StubBackendSignedin { call ->
        when (call) {
            "POST /session/auth/sync/" -> 200 to syncJson
            "GET /t1/api/auth/" -> 200 to sessionJson(userJson("sec", ""","isSecretary":true,"rights":["member"]""")).replace("\"contacts\":null", "\"contacts\":[$contact]")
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
    fun theContactDetailDestinationShowsTheContact() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = launchSignedIn()

        ((app as PandaLabApp).generatedComponent() as AppComponent2).router.get().navigateTo(Destination.ContactDetail("t1", "c1"))
        waitUntil("the contact's detail") { activity.navController.currentDestination?.id == R.id.contact_detail_fragment }
        assertEquals("c1", activity.navController.currentBackStackEntry!!.arguments!!.getString("contact"))
        waitUntil("the contact's names") { texts(activity).containsAll(listOf("Lovelace", "Ada")) }
    }

    private fun texts(activity: MainActivity): List<String> {
        val shown = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<ContactDetailFragment>().lastOrNull()
        val root = (shown?.view as? ViewGroup)?.getChildAt(0) as? RootForTest ?: return emptyList()
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true, skipDeactivatedNodes = true)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }
}
