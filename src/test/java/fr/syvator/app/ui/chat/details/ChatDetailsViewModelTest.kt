/*
 * Builds a ChatDetailsViewModel directly through StandInBackend.viewModel with a team, type, slug
 * and default page, and drives it without the UI. The signed-in activity is launched in @Before,
 * before the view model exists. One test checks the loaded members page, then archives and leaves
 * the chan. Results are checked in both the chan repository and the backend state.
 */
package fr.syvator.app.ui.chat.details

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.TeamStoreKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.chats

/**
 * A conversation's details (J40), signed in as the seed's "ann" (who moderates the shared team's
 * "general") on the stand-in backend: the members page lists the chan's members, the chan is
 * archived and then left.
 */
@RunWith(RobolectricTestRunner::class)
class ChatDetailsViewModelTest {
    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        // The returned activity is not kept; only the signed-in launch is needed before the test.
        launchSignedIn()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theMembersPageListsTheMembersAndTheChanIsArchivedAndLeft() {
        val viewModel = StandInBackend.viewModel(
            ChatDetailsViewModel::class.java,
            mapOf("team" to "shared", "type" to ChatType.CHAN, "slug" to "general", "defaultPage" to ChatDetailsPage.MEMBERS),
        )
        waitUntil("the members") { viewModel.chanMembersStateFlow.value.members.size == 2 }
        // Each member becomes "name isAdmin", so one assertion checks the order, the names and the
        // admin flags together.
        assertEquals(listOf("Ann Lee true", "Bob Ray false"), viewModel.chanMembersStateFlow.value.members.map { "${it.name} ${it.isAdmin}" })
        // Both members fit on the first page, so no further page is reported.
        assertFalse(viewModel.chanMembersStateFlow.value.hasMembersNextPage)

        viewModel.archiveChan(true)
        // Reads the repository's current value for the chan each time it is called; it is null
        // until the chan is stored.
        val stored = { component.chanRepository.get().observeChan(TeamStoreKey("shared", "general")).value }
        // Waiting also for archivingState to drop means leaveChan starts only after the archive
        // has finished.
        waitUntil("the archive") { stored()?.isArchived == true && !viewModel.archivingState.value }
        viewModel.leaveChan()
        waitUntil("the leave") { stored()?.isMember == false }
        val chan = synchronized(backend.state) { backend.state.chats.chan("shared", "general")!! }
        // Both values are compared in one list, so a failure shows the archive flag and the
        // remaining members together; only "bob-ray" is expected to remain.
        assertEquals(listOf(true, listOf("bob-ray")), listOf(chan.archived, chan.members.keys.toList()))
    }
}
