/*
 * Drives SideBarViewModel against a freshly started backend and asserts on the datasource rows in
 * its state. With no sign-in, the drawer holds the information links and their header, and
 * clicking a link emits its destination on the router's events. After ann signs in and the
 * activity is launched, the tests poll until the team's chan rows and name appear. The last test
 * checks that, of two inactive members, only the one with an unread message is listed.
 */
package app.sidebar

import app.navigation2.Destination2
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import fr.syvator.app.PandaLabApp
import stubs.backend.Backend
import stubs.backend.Chats
import stubs.backend.chats
import stubs.backend.State
import java.time.Instant
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The side drawer: with no current team it lists the help and about links under "Informations",
 * and a link opens its tab; signed in and in a team, SideBarSetupObserver's observers add the
 * team's sections (its chans among them) and its name; of the team's other members it lists those who are
 * active, and the others only while a message of theirs is unread (SideBarUserContinuation).
 */
@RunWith(RobolectricTestRunner::class)
class SideBarViewModelTest {

    private lateinit var backend: Backend
    /**
     * A getter, so the application's component is resolved each time it is read.
     */
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theDrawerListsTheInformationLinksAndTheHelpLinkOpensTheHelpTab() {
        val viewModel = StandInBackend.viewModel(SideBarViewModel::class.java)
        // The datasource is filled asynchronously, so the test polls until it is non-empty.
        waitUntil("viewModel.state.value.datasource.isNotEmpty()") { viewModel.state.value.datasource.isNotEmpty() }
        val rows = viewModel.state.value.datasource
        // Only the ModalLink rows carry a modal destination, and they must be Help and then About,
        // in that order.
        assertEquals(listOf(Destination2.Help, Destination2.About), rows.filterIsInstance<SideBarItem.ModalLink>().map { it.modal })
        // The informations header is the last row; the first row is the Help link, which the click
        // below relies on.
        assertEquals("header/informations", rows.last().key)

        runBlocking {
            // UNDISPATCHED runs the collector up to its first suspension before the click, so an
            // event emitted by onItemClick is not missed; Dispatchers.Default resumes it away from
            // the thread blocked by runBlocking.
            val opened = async(Dispatchers.Default, CoroutineStart.UNDISPATCHED) { component.router.get().events.first() }
            viewModel.onItemClick(rows.first())
            // withTimeout fails the test if no event arrives within 5 seconds.
            assertEquals(Destination2.Help, withTimeout(5_000) { opened.await() })
        }
    }

    @Test
    fun inATeamTheDrawerListsTheTeamsChans() {
        // Sign-in and launch come before the view model is built.
        StandInBackend.signIn(backend, "ann")
        launchSignedIn()
        val viewModel = StandInBackend.viewModel(SideBarViewModel::class.java)
        waitUntil("the team's chan in the drawer") {
            // Polls until a chan row with slug general, one of the team's chans, is present.
            viewModel.state.value.datasource.filterIsInstance<SideBarItem.Conversation.Chan>().any { it.chan.slug == "general" }
        }
        // The expected name is read from the backend's team record, under the state's lock.
        val team = synchronized(backend.state) { backend.state.teams.getValue("shared") }
        assertEquals(team.name, viewModel.state.value.teamName)
    }

    @Test
    fun theDrawerListsAMemberWhoIsNotActiveOnlyWhileHisMessagesAreUnread() {
        // Seeded before sign-in: bob-ray becomes inactive but has a message sent to ann-lee;
        // dan-poe is a new inactive member with no conversation.
        synchronized(backend.state) {
            val team = backend.state.teams.getValue("shared")
            team.users.getValue("bob-ray").fields["status"] = State.INACTIVE
            team.users["dan-poe"] = State.User("dan-poe", null, mutableMapOf("firstname" to "Dan", "lastname" to "Poe", "status" to State.INACTIVE))
            backend.state.chats.add(Chats.userConversation("shared", "ann-lee", "bob-ray"),
                mutableMapOf("sender" to "bob-ray", "message" to "Hello", "date" to Chats.iso(Instant.now())))
        }
        StandInBackend.signIn(backend, "ann")
        launchSignedIn()
        val viewModel = StandInBackend.viewModel(SideBarViewModel::class.java)
        val users = { viewModel.state.value.datasource.filterIsInstance<SideBarItem.Conversation.User>().map { it.user.slug }.toSet() }
        // held lists the slugs that the user store holds, to tell when dan-poe has reached the app
        // even though he must not appear in the drawer.
        val held = { component.userStore.get().userStore.readOnlyValuesFlow.value.keys.map { it.slug } }
        // Waiting for dan-poe to be held means his absence from the drawer is checked after he is
        // known, not before.
        waitUntil("the team's members in the app and in the drawer") { "dan-poe" in held() && "shared-sec" in users() && "bob-ray" in users() }
        // Only bob-ray, kept by his unread message, and shared-sec remain; dan-poe, inactive with
        // nothing unread, is left out, and so is ann-lee.
        assertEquals(setOf("bob-ray", "shared-sec"), users())
    }
}
