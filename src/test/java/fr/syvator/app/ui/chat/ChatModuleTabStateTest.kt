package fr.syvator.app.ui.chat

import app.testing.ChatBackendTChat2
import app.testing.ChatBackendTChat2.Companion.TEAM
import app.testing.ChatBackendTChat2.Companion.chan
import app.testing.ChatBackendTChat2.Companion.waitFor
import fr.syvator.app.domain.entities.ChanModule
import fr.syvator.app.domain.entities.ModuleUnread
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.TeamStoreKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The chat's module tab (J45 in a chat): the chat-module view model, as the app hands it to the chat
 * screen, watches the chan (WatchChanCoroutine): a pain-care chan shows the module tab with the
 * module's unread counts as the team's socket stores them; a module without a screen hides it.
 */
@RunWith(RobolectricTestRunner::class)
class ChatModuleTabStateTest {
    private val backend = ChatBackendTChat2()

    @Before
    fun start() {
        backend.route("POST /chan/ensure/") { 200 to "[${chan("care", "isMember" to "true", "module" to "\"pain-care\"")}]" }
        backend.start()
        backend.signIn(backend.user("me", "member"))
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun aModuleChanShowsItsTabWithTheModulesUnreadCounts() {
        val key = TeamStoreKey(TEAM, "care")
        val tab = backend.viewModel(
            ChatViewModel2::class.java,
            mapOf("team" to TEAM, "type" to ChatType.CHAN, "slug" to "care", "shareData" to null),
        )
        backend.component.chanRepository.get().queueMissingChans(TEAM, listOf("care"))
        waitFor { tab.state.value.isChanModuleTabVisible }
        assertEquals(ChanModule.PAIN_CARE, tab.state.value.module)

        backend.component.unreadStore.get().chanModuleUnreads.put(key, ModuleUnread(primary = 2))
        waitFor { tab.state.value.moduleUnread != null }
        assertEquals(ModuleUnread(primary = 2), tab.state.value.moduleUnread)

        val chans = backend.component.chanRepository.get().dataSource.chans
        chans.put(key, chans.get(key)!!.copy(module = ChanModule.ASTHMA))
        waitFor { !tab.state.value.isChanModuleTabVisible }
        assertFalse(tab.state.value.isChanLoading)
    }
}
