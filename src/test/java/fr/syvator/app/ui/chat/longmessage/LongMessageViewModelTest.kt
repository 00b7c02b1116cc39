package fr.syvator.app.ui.chat.longmessage

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.api.EphemeralUploadApi
import app.datasource2.MessageStore
import app.datasource2.ProfessionStore
import app.datasource2.TeamRegistry
import app.datasource2.TeamSessionStore
import app.datasource2.TrackConversationCache
import app.datasource2.UnreadStore
import app.datasource2.UserAvailabilityStore
import app.datasource2.UserStore
import app.longmessage.LongMessageActivityContractInput
import app.repository.MessageRepository
import app.repository.UploadFileUseCase
import app.repository.UserRepository
import app.storage.AppResources
import app.storage.FileCacheManager
import app.storage.PdlbEventBus
import app.store.Store
import app.thread.JobManager2
import com.squareup.moshi.Moshi
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.Message
import fr.syvator.app.domain.entities.Messages
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import java.lang.reflect.Proxy
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The full-screen message (J: read a conversation): it shows the message and closes once it is gone. */
@RunWith(RobolectricTestRunner::class)
class LongMessageViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val key = MessageStoreKey("team", ChatType.CHAN, "general")
    private val messages = MessageStore(PdlbEventBus())
    private val users = UserRepository(
        UserStore(ProfessionStore(context, Moshi.Builder(), AppResources(context)), Store(), Store(), Store()),
        Store(), UserAvailabilityStore(), UnreadStore(), TeamRegistry(),
    )
    private val repository = MessageRepository(
        null,
        scope,
        UploadFileUseCase(
            ApplicationProvider.getApplicationContext<PandaLabApp>(),
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EphemeralUploadApi::class.java)) { _, _, _ -> error("no upload") } as EphemeralUploadApi,
            OkHttpClient(), FileCacheManager(context), AppResources(context), TeamSessionStore(scope, Store(), Store(), Store(), Store()),
        ),
        messages,
        PdlbEventBus(),
        TeamSessionStore(scope, Store(), Store(), Store(), Store()),
        Store(),
        Store(),
        TrackConversationCache(),
        Store(),
        JobManager2(),
        users,
    )

    @Test
    fun showsTheMessageAndFinishesOnlyOnceItIsGone() {
        val long = Message(id = "a", _message = "a long text", sender = "alice", chan = "general", date = Instant.parse("2026-12-16T10:00:00Z"))
        messages.store.put(key, Messages(init = true, messages = listOf(long)))
        val viewModel = LongMessageViewModel(
            SavedStateHandle(mapOf("input" to LongMessageActivityContractInput(key, "a"))),
            repository,
            users,
        )
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("a", viewModel.uiState.value.message?.id)
        assertFalse(viewModel.uiState.value.shouldFinish)

        messages.store.put(key, Messages(init = true, messages = emptyList()))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.uiState.value.shouldFinish)
    }
}
