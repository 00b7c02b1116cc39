package app.core

import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AppUiStateWatchTest {
    @Test
    fun watchedChatLastsUntilItsJobIsCancelled() = runBlocking {
        val state = AppUiState()
        val first = TeamStoreKey("team", "chan")
        val second = TeamStoreKey("team", "user")
        val chanJob = launch(start = CoroutineStart.UNDISPATCHED) { state.watchChanChat(first) }
        assertEquals(ChatType.CHAN to first, state.watchedChat.value)
        val userJob = launch(start = CoroutineStart.UNDISPATCHED) { state.watchUserChat(second) }
        // Ending an older watch leaves the newer one in place.
        chanJob.cancel(); chanJob.join()
        assertEquals(ChatType.USER to second, state.watchedChat.value)
        userJob.cancel(); userJob.join()
        assertNull(state.watchedChat.value)
    }
}
