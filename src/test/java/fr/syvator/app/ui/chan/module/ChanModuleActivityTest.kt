package fr.syvator.app.ui.chan.module

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.ChanModule
import fr.syvator.app.store.TeamStoreKey
import module.ChanModuleActivityContractInput
import module.ChanModuleContract
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.State

/**
 * Chan modules (J45), signed in as the seed's "ann" on the stand-in backend: the module screen
 * opened on a chan shows the chan's name and its home; once the chan gains a module it moves to
 * that module's config; leaving the chan (from another device) closes it.
 */
@RunWith(RobolectricTestRunner::class)
class ChanModuleActivityTest {
    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        launchSignedIn()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theScreenFollowsTheChansModuleAndMembership() {
        val key = TeamStoreKey("shared", "general")
        val chans = component.chanRepository.get()
        waitUntil("the chan") { chans.observeChan(key).value != null }

        val intent = ChanModuleContract(0).createIntent(ApplicationProvider.getApplicationContext(), ChanModuleActivityContractInput(key))
        val activity = Robolectric.buildActivity(ChanModuleActivity::class.java, intent).setup().get()
        waitUntil("the chan's name") { activity.title == "General" }
        assertEquals(R.id.chanModuleHomeFragment, activity.getNavController().currentDestination?.id)

        // As the team's socket leaves a chan that has gained a module.
        val store = chans.dataSource.chans
        store.put(key, store.get(key)!!.copy(module = ChanModule.ASTHMA))
        waitUntil("the module's config") { activity.getNavController().currentDestination?.id == R.id.chanModuleConfigFragment }

        val session = synchronized(backend.state) { backend.state.newSession(backend.state.accounts.getValue("ann"), "Phone") }
        val left = OkHttpClient.Builder().build().newCall(
            Request.Builder().url("${backend.baseUrl}shared/api/chan/detail/general/leave/").header("Cookie", "${State.COOKIE}=${session.apiKey}").delete().build()
        ).execute()
        assertEquals(200, left.code)
        waitUntil("the screen's end") { activity.isFinishing }
    }
}
