/*
 * Signs ann in, builds NewPollViewModel for the shared/general chan, and fills its form by field
 * tag and by button title. It clicks create, then polls the backend's stored messages for that
 * chan under a lock until the poll appears. One add click makes three response fields, of which
 * only two are filled. The checks cover the poll's type, its options and its sender.
 */
package poll

import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import io.github.brarotro.kotoseform.fields.ButtonField
import io.github.brarotro.kotoseform.fields.InputField
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.Json
import stubs.backend.chats

/**
 * Create a poll (J37), signed in as the seed's "ann" on the stand-in backend: the new-poll form,
 * filled in and sent with its create button, becomes a poll message in the chan.
 */
@RunWith(RobolectricTestRunner::class)
class NewPollViewModelTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        launchSignedIn()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun aFilledPollBecomesAPollMessageInTheChan() {
        // The same shared, chan and general parts appear in the message list key
        // "shared:chan:general" read below.
        val key = MessageStoreKey("shared", ChatType.CHAN, "general")
        val viewModel = StandInBackend.viewModel(NewPollViewModel::class.java, mapOf("team" to "shared", "key" to key))
        val form = viewModel.form
        // single throws unless exactly one ButtonField carries that title resource.
        val button = { title: Int -> form.fields.value.filterIsInstance<ButtonField>().single { it.title == StringResource(title) } }
        (form.getFieldByTag("question") as InputField).setValue("Lunch?")
        // A third response through the add button; two distinct answers and an empty one.
        button(R.string.poll_add_new_response).onClick()
        // The responses are read after the add click, so the added field is included.
        val responses = form.getGroupByTag("response")!!.fields.filterIsInstance<InputField>()
        assertEquals(listOf("response-2", "response-3", "response-4"), responses.map { it.tag })
        responses[0].setValue("Pizza")
        responses[1].setValue("Salad")

        button(R.string.poll_create_button).onClick()
        // The lambda re-reads on every call, so waitUntil sees new messages. lastOrNull takes the
        // newest match, and getValue throws if that chat has no message list.
        val poll = {
            synchronized(backend.state) {
                backend.state.chats.messages.getValue("shared:chan:general").lastOrNull { (it["extra"] as Map<*, *>?)?.get("title") == "Lunch?" }
            }
        }
        waitUntil("the poll") { poll() != null }
        val extra = poll()!!["extra"] as Map<*, *>
        assertEquals("poll", extra["type"])
        // option is itself a JSON string. The empty third response is absent from the labels.
        assertEquals(listOf("Pizza", "Salad"), ((Json.obj(extra["option"] as String)["questions"]) as List<*>).map { (it as Map<*, *>)["label"] })
        assertEquals("ann-lee", poll()!!["sender"])
    }
}
