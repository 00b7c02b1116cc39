package fr.syvator.app.ui.chan.module

import androidx.test.core.app.ApplicationProvider
import app.testing.ChatBackendTChat2
import app.testing.ChatBackendTChat2.Companion.TEAM
import app.testing.ChatBackendTChat2.Companion.chan
import app.testing.ChatBackendTChat2.Companion.waitFor
import app.testing.ComposeMainDispatcher
import fr.syvator.app.R
import fr.syvator.app.domain.entities.ChanModule
import fr.syvator.app.store.TeamStoreKey
import module.ChanModuleActivityContractInput
import module.ChanModuleContract
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Chan modules (J45): the module screen opened on a chan shows the chan's name and its home; once
 * the chan gains a module it moves to that module's config; a chan the user leaves closes it.
 */
@RunWith(RobolectricTestRunner::class)
class ChanModuleActivityTest {
    private val backend = ChatBackendTChat2()

    @Before
    fun start() {
        ComposeMainDispatcher.reset()
        backend.route("POST /chan/ensure/") { 200 to "[${chan("general", "name" to "\"Asthma care\"", "isMember" to "true")}]" }
        backend.start()
        backend.signIn(backend.user("me", "member"))
        backend.config(
            """{"defaultOnlyAdminCanSendMessages":{},"canCreate":["public"],"defaultType":"public","admin":{"defaultOnlyAdminCanSendMessages":{},"canCreate":["public"],"defaultType":"public"}}""",
        )
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theScreenFollowsTheChansModuleAndMembership() {
        val key = TeamStoreKey(TEAM, "general")
        val chans = backend.component.chanRepository.get()
        chans.queueMissingChans(TEAM, listOf("general"))
        waitFor { chans.observeChan(key).value != null }

        val intent = ChanModuleContract(0).createIntent(ApplicationProvider.getApplicationContext(), ChanModuleActivityContractInput(key))
        val controller = Robolectric.buildActivity(ChanModuleActivity::class.java, intent).setup()
        val activity = controller.get()
        waitFor { activity.title == "Asthma care" }
        assertEquals(R.id.chanModuleHomeFragment, activity.getNavController().currentDestination?.id)

        val store = chans.dataSource.chans
        store.put(key, store.get(key)!!.copy(module = ChanModule.ASTHMA))
        waitFor { activity.getNavController().currentDestination?.id == R.id.chanModuleConfigFragment }

        store.put(key, store.get(key)!!.copy(isMember = false))
        waitFor { activity.isFinishing }
    }
}
