package fr.syvator.app.ui.chat

import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import fr.syvator.app.PandaLabApp
import fr.syvator.app.AccountConfigurationEntry
import fr.syvator.app.R
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.domain.entities.message.TargetMessage
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.MainActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.State
import stubs.backend.chats

/**
 * The chat against the stand-in backend, from the app's start signed in as the seed's "ann":
 * what the app sends is kept and is in the chat's history at the app's next launch, a vote from the open chat's
 * poll counts, another account's message reaches the open chat through the team's socket, and a
 * chat's notice shows over its list.
 */
@RunWith(RobolectricTestRunner::class)
class ChatStandInTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    private fun MainActivity.chat(key: MessageStoreKey): ChatViewModel {
        component.router.get().navigateTo(Destination.Chat(key.team, key.type, key.slug, null))
        waitUntil("the chat ${key.slug}") { shown<ChatFragment>()?.storeKey == key }
        return shown<ChatFragment>()!!.viewModel
    }

    private fun texts(chat: ChatViewModel) = chat.messages.value?.messages.orEmpty().map { it.message?.message }

    @Test
    fun aSentMessageIsInTheHistoryAtTheAppsSecondLaunch() {
        val app = ApplicationProvider.getApplicationContext<PandaLabApp>()
        val first = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        val activity = first.get()
        waitUntil("the team's chat") { activity.navController.currentDestination?.id == R.id.chat_fragment }
        val args = activity.navController.currentBackStackEntry!!.arguments!!
        val key = MessageStoreKey(args.getString("team")!!, ChatType.USER, args.getString("slug")!!)
        val chat = activity.shown<ChatFragment>()!!.viewModel
        chat._uiState.value.textFieldState.setTextAndPlaceCursorAtEnd("Rounds at nine")
        chat.sendMessage(AccountConfigurationEntry.ChatInputStyle.getDefaultInstance())
        waitUntil("the message in the backend") {
            synchronized(backend.state) { backend.state.chats.messages.values.flatten().any { it["message"] == "Rounds at nine" } }
        }
        val sent = synchronized(backend.state) { backend.state.chats.messages.values.flatten().single { it["message"] == "Rounds at nine" } }
        waitUntil("the sent message") { chat.messages.value?.messages.orEmpty().any { it.id == sent["_id"] } }

        // The app closed, then launched again against the same backend: the chat the start
        // opens asks the backend for its history and shows the message.
        first.pause().stop().destroy()
        val calls = backend.state.calls.size
        val second = launchSignedIn()
        // The start opens the team's chat, the one the message went to.
        val again = { second.shown<ChatFragment>()?.takeIf { it.storeKey == key }?.viewModel?.messages?.value?.messages.orEmpty() }
        waitUntil("the history") { again().any { it.id == sent["_id"] } }
        assertTrue(backend.state.calls.drop(calls).any { it.startsWith("GET /${key.team}/api/message/user/${key.slug}/") })
        assertEquals("Rounds at nine", again().single { it.id == sent["_id"] }.message?.message)
    }

    @Test
    fun aVoteFromTheOpenChatChangesThePollsResults() {
        val activity = launchSignedIn()
        val chat = activity.chat(MessageStoreKey("shared", ChatType.CHAN, "general"))
        waitUntil("the poll") { chat.messages.value?.messages.orEmpty().any { it.extra?.poll != null } }
        val poll = chat.messages.value!!.messages.single { it.extra?.poll != null }
        assertEquals(listOf(0, 1), poll.extra!!.poll!!.questions.map { it.votes.size })

        // The poll card's "Monday" option, pressed in the open chat; the new results come back through the socket.
        waitUntil("the poll's options") { nodes(activity).any { SemanticsActions.OnClick in it.config && "Monday" in texts(it) } }
        nodes(activity).first { SemanticsActions.OnClick in it.config && "Monday" in texts(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the vote") {
            chat.messages.value!!.messages.single { it.id == poll.id }.extra!!.poll!!.questions.map { q -> q.votes.map { it.by } } ==
                listOf(listOf("ann-lee"), listOf("bob-ray"))
        }
        assertTrue(backend.state.calls.any { it.startsWith("PUT /shared/api/message/poll/vote/${poll.id}/") })
    }

    @Test
    fun aChanWithoutMessagesShowsTheEmptyChat() {
        val activity = launchSignedIn()
        activity.chat(MessageStoreKey("shared", ChatType.CHAN, "pain-clinic"))
        val label = activity.getString(R.string.chat_no_messages_label)
        waitUntil("the empty chat's label") { nodes(activity).any { label in texts(it) } }
    }

    @Test
    fun anAdminsChatWithAPartnerShowsTheNoticeOverTheList() {
        // In cardio, ann is an administrator; the secretary is a partner there (no "member" right).
        synchronized(backend.state) { backend.state.teams.getValue("cardio").users.getValue("cardio-sec").fields["rights"] = emptyList<String>() }
        val activity = launchSignedIn()
        activity.chat(MessageStoreKey("cardio", ChatType.USER, "cardio-sec"))
        val label = activity.getString(R.string.chat_toast_top_bar_admin_to_partner_label)
        waitUntil("the notice's banner") { nodes(activity).any { label in texts(it) } }
    }

    @Test
    fun theTargetMessageIsScrolledToAndTheJumpGoesBack() {
        synchronized(backend.state) {
            repeat(30) { i ->
                backend.state.chats.add("shared:chan:pain-clinic", mutableMapOf("sender" to "bob-ray", "message" to "Note $i", "date" to "2026-12-01T10:%02d:00.000Z".format(i)))
            }
        }
        val activity = launchSignedIn()
        val chat = activity.chat(MessageStoreKey("shared", ChatType.CHAN, "pain-clinic"))
        waitUntil("the newest note") { nodes(activity).any { "Note 29" in texts(it) } }
        assertTrue(nodes(activity).none { "Note 0" in texts(it) })
        // The buttons without a label (the input's); the jump to the newest message shows away from it.
        val bare = { nodes(activity).filter { node ->
            node.config.getOrNull(SemanticsProperties.Role) == Role.Button && texts(node).isEmpty() &&
                node.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty()
        } }
        val inputButtons = bare().map { it.id }
        val first = chat.messages.value!!.messages.single { it.message?.message == "Note 0" }
        chat.setTarget(TargetMessage(first.id, first.date, ChatType.CHAN, "pain-clinic"), false)
        waitUntil("the target note") { nodes(activity).any { "Note 0" in texts(it) } }
        assertTrue(nodes(activity).none { "Note 29" in texts(it) })
        // While the target is held (5 s), any change of the messages scrolls back to it: the jump is pressed after.
        waitUntil("the jump to the newest, the target let go") { chat.uiState.value.target == null && bare().any { it.id !in inputButtons } }
        bare().first { it.id !in inputButtons }.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the newest note again") { nodes(activity).any { "Note 29" in texts(it) } }
    }

    /**
     * The list scrolled to the oldest message of the first page (within two items of its end) loads the
     * page before it: LoadMore's direction, SwitchableAction kind 0.
     */
    @Test
    fun theListsOldestEndLoadsTheOlderPage() {
        synchronized(backend.state) {
            repeat(45) { i ->
                backend.state.chats.add("shared:chan:pain-clinic", mutableMapOf("sender" to "bob-ray", "message" to "Note $i", "date" to "2026-12-01T10:%02d:00.000Z".format(i)))
            }
        }
        val activity = launchSignedIn()
        val chat = activity.chat(MessageStoreKey("shared", ChatType.CHAN, "pain-clinic"))
        waitUntil("the newest note") { nodes(activity).any { "Note 44" in texts(it) } }
        assertTrue("Note 0" !in texts(chat))
        val list = nodes(activity).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        // One item a message (its day over it), the oldest last in the reversed list.
        list.config[SemanticsActions.ScrollToIndex].action!!.invoke(chat.messages.value!!.messages.size - 1)
        // The stand-in's first page holds the 30 newest notes: the oldest comes with the page before them.
        waitUntil("the older page") { "Note 0" in texts(chat) }
    }

    private fun nodes(activity: MainActivity): List<SemanticsNode> = nodes(activity.shown<ChatFragment>())

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    @Test
    fun anotherAccountsMessageReachesTheOpenChatThroughTheSocket() {
        val chat = launchSignedIn().chat(MessageStoreKey("shared", ChatType.CHAN, "general"))
        waitUntil("the history") { "Welcome to the shared care chan" in texts(chat) }
        waitUntil("the shared team's socket") { backend.sockets.connected("shared", "ann") }

        val bob = synchronized(backend.state) { backend.state.newSession(backend.state.accounts.getValue("bob"), "Phone") }
        val answer = OkHttpClient.Builder().build().newCall(
            Request.Builder().url("${backend.baseUrl}shared/api/message/chan/general/")
                .header("Cookie", "${State.COOKIE}=${bob.apiKey}")
                .post("""{"message":"Bed 4 is free","mentions":[],"uniqId":"u1"}""".toRequestBody("application/json".toMediaType())).build()
        ).execute()
        assertEquals(200, answer.code)
        val calls = backend.state.calls.size
        waitUntil("bob's message") { "Bed 4 is free" in texts(chat) }
        assertTrue(backend.state.calls.drop(calls).none { it.startsWith("GET /shared/api/message/") })
    }
}
