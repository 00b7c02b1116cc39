/*
 * Checks that the announcements view model pages through what the sign-in sync returned, and emits
 * a close event once the last announcement is marked read. The backend gets two announcements
 * before the sync. The test then moves forward and back, checking the current index and the number
 * of close events. Finally it adds a third announcement, clears the local store and syncs again,
 * and only the unread one is stored.
 */
package fr.syvator.app.ui.announcement

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

/**
 * The announcements screen, with the announcements that the stand-in backend's sync gives the seed's
 * `ann`: paging through them, closing after the last one, and the ones read not shown again at a
 * later sync.
 */
@RunWith(RobolectricTestRunner::class)
class AnnouncementViewModelTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    /**
     * Only the slug varies, so the slugs alone tell the announcements apart in the assertions.
     */
    private fun announcement(slug: String) =
        mapOf("slug" to slug, "title" to "t-$slug", "message" to "m-$slug", "image" to null, "created" to "2026-12-01T08:00:00.000Z", "link" to null)

    @Before
    fun start() {
        backend = StandInBackend.start()
        // Added before sign-in and the blocking sync, so the stored announcements already include
        // both when the view model is built.
        backend.state.announcements += listOf(announcement("a1"), announcement("a2"))
        StandInBackend.signIn(backend, "ann")
        runBlocking { component.sessionRepository.get().syncAuth() }
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun readingPagesForwardClosesAfterTheLastAnnouncementAndTheReadOnesStayAway() {
        val viewModel = StandInBackend.viewModel(AnnouncementViewModel::class.java)
        assertEquals(setOf("a1", "a2"), viewModel.state.value.announcements.map { it.slug }.toSet())
        var closed = 0
        // Each event counts as a close. Main.immediate runs the collector at once when an event is
        // emitted on the main thread.
        val collecting = CoroutineScope(Dispatchers.Main.immediate).launch { viewModel.events.collect { closed++ } }

        // Marking the first announcement read moves the index from 0 to 1 without closing.
        viewModel.markAsRead()
        assertEquals(1, viewModel.state.value.current)
        viewModel.navigateToPrevious()
        // The second call at index 0 leaves it at 0, as the next assertion shows.
        viewModel.navigateToPrevious()
        assertEquals(0, viewModel.state.value.current)
        viewModel.markAsRead()
        // The main looper is drained so any queued close event would be counted before asserting
        // that there is none.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, closed)
        viewModel.markAsRead()
        waitUntil("the close") { closed == 1 }
        // Closing leaves the index on the last announcement, 1, instead of moving past it.
        assertEquals(1, viewModel.state.value.current)
        collecting.cancel()

        // A new announcement meanwhile; the app's next start syncs again: only that one is to show.
        backend.state.announcements += announcement("a3")
        // The local store is emptied, so whatever is in it afterwards comes from the next sync
        // alone.
        component.announcementStore.get().clearAll()
        runBlocking { component.sessionRepository.get().syncAuth() }
        assertEquals(setOf("a3"), component.announcementStore.get().readAll().keys)
    }
}
