package app.di2

import androidx.test.core.app.ApplicationProvider
import fr.syvator.app.PandaLabApp
import app.navigation2.UiEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the app component joins: the stores that share a slug, the modal channel MainActivity collects. */
@RunWith(RobolectricTestRunner::class)
class AppComponent2Test {

    /** A team's user slug is one entry for the session and the user stores: evicting the team's users drops it. */
    @Test
    fun sessionAndUserStoresShareTheUserSlugs() {
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        component.userSlugStore.get().put("team", "me")
        assertEquals("me", component.teamSessionStore.get().getUserSlug("team"))
        component.userStore.get().evict("team")
        assertNull(component.teamSessionStore.get().getUserSlug("team"))
    }

    /** A modal raised before anyone collects waits for the one collector (MainActivity's) and reaches it. */
    @Test
    fun aModalWaitsForItsCollector() = runBlocking {
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        val modals = component.appModalManager.get()
        modals.open(UiEvent.OnBoarding)
        assertEquals(UiEvent.OnBoarding, withTimeout(5000) { modals.openModalSharedFlow.first() })
    }
}
