package app.repository

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.ChanMemberType
import fr.syvator.app.domain.entities.chan.ChanAddMembersRequest
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.chats

/**
 * Adding users to a chan by its key, as the seed's "ann" (moderator of "general" in "shared") on
 * the stand-in backend: the request goes to the services of the key's team and the chan's members grow.
 */
@RunWith(RobolectricTestRunner::class)
class ChanAddMemberUserTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signInAndSyncAuth(backend, "ann", "shared")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theAddedUserJoinsTheChanOfTheKeysTeam() {
        val sue = ChanAddMembersRequest.ChanAddMembersUserRequest.User("shared-sec", "Sue", "Secretary", moderator = false, history = true)
        runBlocking {
            component.chanRepository.get().chanAddMemberUser(
                TeamStoreKey("shared", "general"),
                ChanAddMembersRequest.ChanAddMembersUserRequest(running = true, type = ChanMemberType.USER, values = listOf(sue)),
            )
        }
        val members = synchronized(backend.state) { backend.state.chats.chan("shared", "general")!!.members.keys.toList() }
        assertEquals(listOf("ann-lee", "bob-ray", "shared-sec"), members)
    }
}
