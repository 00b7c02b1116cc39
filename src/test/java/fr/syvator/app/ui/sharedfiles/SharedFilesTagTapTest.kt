package fr.syvator.app.ui.sharedfiles

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.texts
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.Request
import stubs.backend.State

/**
 * A shared-files entry's tags (components.ButtonContent) on the stand-in backend, "ann" signed in to
 * "cardio": a tap on the entry's status chip opens the entry, as a tap on the rest of its row does.
 */
@RunWith(RobolectricTestRunner::class)
class SharedFilesTagTapTest {

    private lateinit var backend: Backend
    /**
     * Kept from sign-in because its apiKey forms the cookie that authenticates the seeding
     * request.
     */
    private lateinit var session: State.Session

    @Before
    fun start() {
        backend = StandInBackend.start()
        session = StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun aTapOnAnEntrysChipOpensTheEntry() {
        backend.router.handle(Request("POST", "/cardio/api/shared-files/", emptyMap(), mapOf("cookie" to "${State.COOKIE}=${session.apiKey}"),
            """{"expirationDate":"2099-01-01T00:00:00Z","title":"Ward handover","userSelected":"ann-lee","guests":[],"files":[]}""".toByteArray()))
        val activity = launchSignedIn()
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        component.router.get().navigateTo(Destination.SharedFiles("cardio", null))
        val running = activity.getString(R.string.shared_files_running_chip)
        // A lambda, so each wait re-reads the tree composed after navigation, searching only the
        // shown SharedFilesFragment.
        val chip = { nodes(activity.shown<SharedFilesFragment>()).firstOrNull { running in it.texts() } }
        waitUntil("the entry's chip") { chip() != null }

        // If the chip carries no click action, nothing is invoked and the wait below times out.
        activity.runOnUiThread { chip()!!.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke() }

        waitUntil("the entry's details") { activity.navController.currentDestination?.id == R.id.shared_files_details_fragment }
    }
}
