package fr.syvator.app.ui.chat

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.ChanModule
import fr.syvator.app.domain.entities.ModuleUnread
import fr.syvator.app.domain.entities.chan.AsthmaConfig
import fr.syvator.app.domain.entities.chan.NewMineDexChan
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The chat's module tab (J45 in a chat), signed in as the seed's "ann" on the stand-in backend:
 * the chat-module view model, as the app hands it to the chat screen, watches the chan
 * (WatchChanCoroutine): a chan made a pain-care chan shows the module tab with the module's unread
 * counts as the team's socket stores them; a chan made a module without a screen (asthma) hides it.
 */
@RunWith(RobolectricTestRunner::class)
class ChatModuleTabStateTest {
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

    private fun tab(slug: String) = StandInBackend.viewModel(
        ChatViewModel2::class.java,
        mapOf("team" to "shared", "type" to ChatType.CHAN, "slug" to slug, "shareData" to null),
    )

    @Test
    fun aModuleChanShowsItsTabWithTheModulesUnreadCounts() {
        runBlocking { component.mineDexRepository.get().getMineDexApi("shared").createMineDex("pain-clinic", NewMineDexChan(doctor = listOf("ann-lee"))) }
        val tab = tab("pain-clinic")
        waitUntil("the module tab") { tab.state.value.isChanModuleTabVisible }
        assertEquals(ChanModule.PAIN_CARE, tab.state.value.module)

        component.unreadStore.get().chanModuleUnreads.put(TeamStoreKey("shared", "pain-clinic"), ModuleUnread(primary = 2))
        waitUntil("the module's unreads") { tab.state.value.moduleUnread != null }
        assertEquals(ModuleUnread(primary = 2), tab.state.value.moduleUnread)

        runBlocking { component.teamApiStore.get().get("shared")!!.teamMembersService.value.createEntity("general", AsthmaConfig("Jo", "Doe")) }
        val asthma = tab("general")
        waitUntil("the asthma chan") { asthma.state.value.module == ChanModule.ASTHMA && !asthma.state.value.isChanLoading }
        assertFalse(asthma.state.value.isChanModuleTabVisible)
    }
}
