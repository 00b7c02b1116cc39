package poll

import app.testing.ChatBackendTChat2
import app.testing.ChatBackendTChat2.Companion.TEAM
import app.testing.ChatBackendTChat2.Companion.waitFor
import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import io.github.brarotro.kotoseform.fields.ButtonField
import io.github.brarotro.kotoseform.fields.InputField
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Create a poll (J37): the new-poll form, filled in and sent with its create button, reaches the chan's message API. */
@RunWith(RobolectricTestRunner::class)
class NewPollViewModelTest {
    private val backend = ChatBackendTChat2()

    @Before
    fun start() {
        backend.route("POST /message/chan/general/") {
            200 to """{"_id":"m1","message":"","sender":"me","chan":"general","date":"2026-12-01T10:00:00.000Z"}"""
        }
        backend.start()
        backend.signIn(backend.user("me", "member"))
        backend.config(
            """{"defaultOnlyAdminCanSendMessages":{},"canCreate":["public"],"defaultType":"public","admin":{"defaultOnlyAdminCanSendMessages":{},"canCreate":["public"],"defaultType":"public"}}""",
        )
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun aFilledPollIsSentToTheChan() {
        val key = MessageStoreKey(TEAM, ChatType.CHAN, "general")
        val viewModel = backend.viewModel(NewPollViewModel::class.java, mapOf("team" to TEAM, "key" to key))
        val form = viewModel.form
        val button = { title: Int -> form.fields.value.filterIsInstance<ButtonField>().single { it.title == StringResource(title) } }
        (form.getFieldByTag("question") as InputField).setValue("Lunch?")
        // A third response through the add button; two distinct answers and an empty one.
        button(R.string.poll_add_new_response).onClick()
        val responses = form.getGroupByTag("response")!!.fields.filterIsInstance<InputField>()
        assertEquals(listOf("response-2", "response-3", "response-4"), responses.map { it.tag })
        responses[0].setValue("Pizza")
        responses[1].setValue("Salad")

        button(R.string.poll_create_button).onClick()
        waitFor { backend.requests.any { it.startsWith("POST /message/chan/general/") } }
        val sent = backend.requests.single { it.startsWith("POST /message/chan/general/") }
        assertTrue(sent, "\"Lunch?\"" in sent && "Pizza" in sent && "Salad" in sent && "poll" in sent)
    }
}
