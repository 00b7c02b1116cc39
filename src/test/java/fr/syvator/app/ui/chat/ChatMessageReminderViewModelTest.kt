/*
 * Each test signs ann in, launches the app and takes the general chan's welcome message map from
 * the backend state. That map is the stored one, so later reads of its pin see what the server
 * writes. The save helper opens the chat, waits for that message in the view model, hands the chat
 * a Reminder payload, sets the form's date and note by tag and presses save. The tests then check
 * the backend state, the nav controller's back stack and the screen's ui state.
 */
package fr.syvator.app.ui.chat

import androidx.test.core.app.ApplicationProvider
import app.chat.MessageActionType
import app.chat.MessageModalOutPayload
import app.di2.AppComponent2
import app.navigation2.Destination
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.texts
import app.testing.windowNodes
import app.navigation.ChatNavigator
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.fragment.NavHostFragment
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.ui.MainActivity
import io.github.brarotro.kotoseform.fields.ButtonField
import io.github.brarotro.kotoseform.fields.DateTimeField
import io.github.brarotro.kotoseform.fields.InputField
import java.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import utils.DateFormats
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.chats

/**
 * A message reminder (J36), signed in as the seed's "ann" on the stand-in backend: the message
 * menu's Reminder opens the reminder screen (ChatMessageReminderFragment, through the nav graph),
 * whose save keeps the reminder on the message and closes the screen; one the backend refuses (a
 * date gone by) keeps the screen open with the error; on a message with a reminder, the screen's
 * Delete takes it back (DeleteReminderCoroutine) and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class ChatMessageReminderViewModelTest {
    private lateinit var backend: Backend
    private lateinit var activity: MainActivity
    /**
     * The welcome message as the backend stores it; every read of it is made under the backend
     * lock.
     */
    private lateinit var welcome: Map<String, Any?>

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        activity = launchSignedIn()
        welcome = synchronized(backend.state) {
            backend.state.chats.messages.getValue("shared:chan:general").single { it["message"] == "Welcome to the shared care chan" }
        }
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /** The general chan's message menu, Reminder on the welcome message; then the screen's date, note and save. */
    private fun save(at: LocalDateTime): ChatMessageReminderFragment {
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        component.router.get().navigateTo(Destination.Chat("shared", ChatType.CHAN, "general", null))
        waitUntil("the chat") { activity.shown<ChatFragment>()?.storeKey?.slug == "general" }
        val chat = activity.shown<ChatFragment>()!!
        val id = welcome["_id"] as String
        waitUntil("the welcome message") { chat.viewModel.messages.value?.messages.orEmpty().any { it.id == id } }
        chat.handleMessageModalPayload(chat.viewModel.storeKey, MessageModalOutPayload(id, null, MessageActionType.Reminder))
        waitUntil("the reminder screen") { activity.shown<ChatMessageReminderFragment>() != null }
        val screen = activity.shown<ChatMessageReminderFragment>()!!
        (screen.form.getFieldByTag("date") as DateTimeField).value = at
        (screen.form.getFieldByTag("message") as InputField).setValue("call back")
        (screen.form.getFieldByTag("saveButton") as ButtonField).onClick()
        return screen
    }

    @Test
    fun theReminderIsKeptOnTheMessageAndTheScreenCloses() {
        // Truncated to whole seconds, so the value compared below carries no sub-second part.
        val at = LocalDateTime.now().plusDays(2).truncatedTo(ChronoUnit.SECONDS)
        val screen = save(at)
        // The reminder was opened in the chat's place (popped inclusively), so its close leaves the back stack.
        waitUntil("the screen's close") {
            NavHostFragment.findNavController(screen).currentBackStack.value.none { it.destination.id == R.id.chat_message_reminder_fragment }
        }
        // The reminder is kept inside the message's pin map; either cast fails if the save left no
        // pin or no reminder.
        val reminder = synchronized(backend.state) { (welcome["pin"] as Map<*, *>)["reminder"] as Map<*, *> }
        // The local date-time is read in the system zone. For example, a local time of 10:00:00
        // two days ahead must come back from the server's date string as that same instant.
        assertEquals(
            listOf("ann-lee", "call back", at.atZone(ZoneId.systemDefault()).toInstant()),
            listOf(reminder["from"], reminder["message"], Instant.parse(reminder["date"] as String)),
        )
        // Back in the chat, the message's pin tells the reminder (MessagePinTooltipFlow): its date and
        // time (not today), then who set it, by her label once she is known.
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        component.router.get().navigateTo(Destination.Chat("shared", ChatType.CHAN, "general", null))
        waitUntil("the chat") { activity.shown<ChatFragment>()?.storeKey?.slug == "general" }
        val chat = activity.shown<ChatFragment>()!!
        // Matches only once the reloaded message has a pin with a reminder; singleOrNull gives
        // null instead of throwing if two entries share the id.
        val pinned = { chat.viewModel.messages.value?.messages.orEmpty().singleOrNull { it.id == welcome["_id"] && it.pin?.reminder != null } }
        waitUntil("the reminder on the message") { pinned() != null }
        // The tooltip flow may first name the setter by her raw id; first waits, for up to twenty
        // seconds, for an emission whose last argument is something else.
        val tooltip = runBlocking { withTimeout(20_000) { pinned()!!.pinTooltip!!.first { it.formatArgs.last() != "ann-lee" } } }
        assertEquals(listOf(DateFormats.dateTimeFormatter.format(at), "Lee Ann"), tooltip.formatArgs.toList())
    }

    /**
     * The message menu's own Reminder item (MessageModalItemHandler) opens the reminder screen in the
     * chat's place: ChatNavOptions pops the chat inclusively.
     */
    @Test
    fun theMenusReminderReplacesTheChat() {
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        component.router.get().navigateTo(Destination.Chat("shared", ChatType.CHAN, "general", null))
        waitUntil("the chat") { activity.shown<ChatFragment>()?.storeKey?.slug == "general" }
        val chat = activity.shown<ChatFragment>()!!
        val id = welcome["_id"] as String
        waitUntil("the welcome message") { chat.viewModel.messages.value?.messages.orEmpty().any { it.id == id } }
        val navController = NavHostFragment.findNavController(chat)
        // Opens the menu through the navigator directly, with the message as the view model holds
        // it, so no gesture is needed.
        ChatNavigator.openMessageModal(navController, chat.viewModel.storeKey, chat.viewModel.findMessage(chat.viewModel.storeKey, id)!!,
            false, emptySet(), ChatFragment.REQUEST_KEYS)
        val reminder = activity.getString(R.string.chat_message_action_reminder)
        // Searched across every window's semantics nodes; a node with the reminder label but no
        // click action is skipped.
        val item = { windowNodes().firstOrNull { reminder in it.texts() && SemanticsActions.OnClick in it.config } }
        waitUntil("the menu's reminder") { item() != null }
        item()!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the reminder screen") { navController.currentDestination?.id == R.id.chat_message_reminder_fragment }
        // Comparing the filtered ids with an empty list puts any chat destination still on the
        // back stack into the failure message.
        assertEquals(emptyList<Int>(), navController.currentBackStack.value.map { it.destination.id }.filter { it == R.id.chat_fragment })
    }

    @Test
    fun aRefusedReminderKeepsTheScreenOpenWithTheError() {
        // The screen is returned before the refusal arrives, so its view model is polled for the
        // error.
        val screen = save(LocalDateTime.now().minusDays(1))
        waitUntil("the refusal") { screen.viewModel.uiStateFlow.value.error != null }
        // After the refusal the screen has stopped loading, is still the current destination, and
        // the message has no pin at all.
        assertEquals(false, screen.viewModel.uiStateFlow.value.loading)
        assertEquals(R.id.chat_message_reminder_fragment, NavHostFragment.findNavController(screen).currentDestination?.id)
        assertNull(synchronized(backend.state) { welcome["pin"] })
    }

    @Test
    fun aDeletedReminderLeavesTheMessage() {
        // A date one day ahead is accepted, so the save closes the screen and leaves a reminder to
        // delete.
        val screen = save(LocalDateTime.now().plusDays(1))
        waitUntil("the screen's close") { screen.viewModel.uiStateFlow.value.dismiss }
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        component.router.get().navigateTo(Destination.Chat("shared", ChatType.CHAN, "general", null))
        waitUntil("the chat") { activity.shown<ChatFragment>()?.storeKey?.slug == "general" }
        val chat = activity.shown<ChatFragment>()!!
        val id = welcome["_id"] as String
        waitUntil("the reminder on the message") { chat.viewModel.messages.value?.messages.orEmpty().any { it.id == id && it.pin?.reminder != null } }
        chat.handleMessageModalPayload(chat.viewModel.storeKey, MessageModalOutPayload(id, null, MessageActionType.Reminder))
        // Waits for a screen whose arguments carry a reminder date, so it is the one opened on the
        // message that now has a reminder.
        waitUntil("the reminder screen") { activity.shown<ChatMessageReminderFragment>()?.args?.payload?.reminderDate != null }
        val again = activity.shown<ChatMessageReminderFragment>()!!
        val delete = activity.getString(R.string.chat_message_action_delete)
        // The buttons are at the form's end, below the screen's height: the form is scrolled to them.
        waitUntil("the delete button") {
            // Each poll scrolls the first scrollable node down by 500 pixels before looking, so
            // the wait ends once enough scrolls bring the button into the tree; with no scrollable
            // node, nothing is scrolled.
            nodes(again).firstOrNull { SemanticsActions.ScrollBy in it.config }?.let { it.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 500f) }
            nodes(again).any { delete in it.texts() && SemanticsActions.OnClick in it.config }
        }
        // The click is made through the semantics action on the first node that shows the delete
        // label and takes clicks.
        nodes(again).first { delete in it.texts() && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the screen's close") { again.viewModel.uiStateFlow.value.dismiss }
        // The pin map must still be there, with only its reminder removed; the cast fails if the
        // whole pin was dropped.
        assertNull(synchronized(backend.state) { (welcome["pin"] as Map<*, *>)["reminder"] })
    }
}
