package fr.syvator.app.ui.chat.details

import app.testing.ChatBackendTChat2
import app.testing.ChatBackendTChat2.Companion.TEAM
import app.testing.ChatBackendTChat2.Companion.chan
import app.testing.ChatBackendTChat2.Companion.waitFor
import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.domain.entities.ChatChanUnread
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.ReactionHistoryEffect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Editing a chan's info (J41): a moderator's form opens with the chan's values, and the new name
 * goes to the chan API, closing the screen; a refusal keeps the form with the error. A member who
 * is not a moderator is sent back.
 */
@RunWith(RobolectricTestRunner::class)
class EditChanInfoViewModelTest {
    private val backend = ChatBackendTChat2()

    @Volatile
    private var status = 200

    @Before
    fun start() {
        backend.route("POST /chan/ensure/") { 200 to "[${chan("general", "isMember" to "true", "isModerator" to "true", "isPublic" to "true")}]" }
        backend.route("PUT /chan/detail/general/") { status to chan("general", "name" to "\"Renamed\"", "isMember" to "true", "isModerator" to "true") }
        backend.start()
        backend.signIn(backend.user("me", "member"))
        backend.config(
            """{"defaultOnlyAdminCanSendMessages":{},"canCreate":["public","private"],"defaultType":"public",
                |"admin":{"defaultOnlyAdminCanSendMessages":{},"canCreate":["public","private","hidden"],"defaultType":"private"}}""".trimMargin()
        )
    }

    @After
    fun stop() = backend.stop()

    /** The screen as the chan watch leaves it once the chan and the current user are known. */
    private fun opened(moderator: Boolean = true): EditChanInfoViewModel {
        val viewModel = backend.viewModel(EditChanInfoViewModel::class.java, mapOf("team" to TEAM, "slug" to "general"))
        val chans = backend.component.chanRepository.get()
        chans.queueMissingChans(TEAM, listOf("general"))
        val chan = runBlocking { chans.observeChan(TeamStoreKey(TEAM, "general")).filterNotNull().first() }
        val me = runBlocking { backend.component.userRepository.get().observeTeamState(TEAM).filterNotNull().first() }
        viewModel.resolveChatDestination(TeamStoreKey(TEAM, "general"), me, FullChan(chan.copy(isModerator = moderator), ChatChanUnread()), null)
        return viewModel
    }

    @Test
    fun theNewNameIsSavedAndTheScreenCloses() {
        val viewModel = opened()
        waitFor { viewModel.currentForm() != null }
        val form = viewModel.currentForm()!!
        assertEquals("general", form.allValues()["name"])
        form.setValues(mapOf("name" to "Renamed"))
        viewModel.updateChanInfo()
        waitFor { viewModel.state.value.dismiss }
        val sent = backend.requests.single { it.startsWith("PUT ") }
        assertTrue(sent, sent.startsWith("PUT /chan/detail/general/ ") && "\"name\":\"Renamed\"" in sent)
        assertEquals("Renamed", backend.component.chanRepository.get().observeChan(TeamStoreKey(TEAM, "general")).value?.name)
    }

    @Test
    fun aRefusedEditKeepsTheFormWithTheErrorAndANonModeratorIsSentBack() {
        status = 403
        val viewModel = opened()
        waitFor { viewModel.currentForm() != null }
        viewModel.updateChanInfo()
        waitFor { viewModel.snackbarState.value != null || backend.requests.any { it.startsWith("PUT ") } && !viewModel.isSubmitting.value }
        assertFalse(viewModel.state.value.dismiss)
        assertFalse(viewModel.isSubmitting.value)

        val member = opened(moderator = false)
        waitFor { member.pendingEffect != null }
        assertEquals(ReactionHistoryEffect.PopBackStack, member.pendingEffect)
    }
}
