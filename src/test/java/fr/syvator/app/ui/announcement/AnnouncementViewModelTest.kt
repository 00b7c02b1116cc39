package fr.syvator.app.ui.announcement

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.FakeAndroidKeyStore
import app.testing.StandInBackend
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.Announcement
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The announcements screen: paging through the announcements, then closing after the last one. */
@RunWith(RobolectricTestRunner::class)
class AnnouncementViewModelTest {

    private fun announcement(slug: String) = Announcement(slug, "t-$slug", "m-$slug", null, Instant.EPOCH, null)

    @Test
    fun readingPagesForwardAndClosesOnlyAfterTheLastAnnouncement() {
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        component.announcementStore.get().putAll(mapOf("a1" to announcement("a1"), "a2" to announcement("a2")))
        val viewModel = StandInBackend.viewModel(AnnouncementViewModel::class.java, emptyMap())
        var closed = 0
        val collecting = CoroutineScope(Dispatchers.Main.immediate).launch { viewModel.events.collect { closed++ } }

        viewModel.markAsRead()
        assertEquals(1, viewModel.state.value.current)
        viewModel.navigateToPrevious()
        viewModel.navigateToPrevious()
        assertEquals(0, viewModel.state.value.current)
        viewModel.markAsRead()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, closed)
        viewModel.markAsRead()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, viewModel.state.value.current)
        assertEquals(1, closed)
        collecting.cancel()
    }
}
