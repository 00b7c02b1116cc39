package fr.syvator.app.ui.chat.search

import androidx.lifecycle.SavedStateHandle
import app.di2.ViewModelComponent
import app.testing.ChatBackendTChat2
import app.testing.ChatBackendTChat2.Companion.TEAM
import app.testing.ChatBackendTChat2.Companion.waitFor
import app.ui.search.SearchListViewModel
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Searching inside a conversation (J39): the pinned-messages search asks the conversation's
 * message search for pins and lists what it finds.
 */
@RunWith(RobolectricTestRunner::class)
class ChatSearchMessageTest {
    private val backend = ChatBackendTChat2()

    @Before
    fun start() {
        backend.route("POST /message/search/attachment/chan/general/") {
            200 to """{"results":[{"_id":"m1","message":"see this","sender":"me","chan":"general","date":"2026-12-01T10:00:00.000Z"},
                |{"_id":"m2","message":"and that","sender":"me","chan":"general","date":"2026-12-01T11:00:00.000Z"}],
                |"page":1,"nbPerPage":20,"total":2,"nbPages":1}""".trimMargin()
        }
        backend.start()
        backend.signIn(backend.user("me", "member"))
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun thePinnedSearchAsksTheConversationForPinsAndListsThem() {
        val factory = ViewModelComponent(backend.component, null, SavedStateHandle(), null)
            .hiltViewModelAssistedMap[SearchListViewModel::class.java] as SearchListViewModel.Factory
        val search = factory.create(TEAM, null, MessageStoreKey(TEAM, ChatType.CHAN, "general"), SearchListIdentifier.ChatMessageSearch)
        waitFor { search.items.value.size == 2 && !search.isRefreshing.value }
        val sent = backend.requests.single()
        assertTrue(sent, sent.startsWith("POST /message/search/attachment/chan/general/ "))
        assertTrue(sent, "\"messageType\":\"pins\"" in sent)
    }
}
