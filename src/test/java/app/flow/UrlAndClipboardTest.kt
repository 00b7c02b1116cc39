/*
 * Checks two helpers through Robolectric shadows: copyToClipboard on the application and openUrl
 * on a fragment. Each test first clears the shadow's queue of started activities, so the later
 * read of nextStartedActivity sees only what the call under test launched. The clipboard test
 * expects that queue to stay empty. The URL test expects a view intent that carries the URL as its
 * data string.
 */
package app.flow

import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Copying a text (the account information screen's CopyText event) puts it on the clipboard and
 * opens nothing; a fragment's openUrl (the login and auth screens' links) opens the URL.
 */
@RunWith(RobolectricTestRunner::class)
class UrlAndClipboardTest {

    @Test
    fun aCopiedTextIsOnTheClipboardAndNothingIsOpened() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        // Without this clear, an activity started earlier in the same application would make the
        // null check below fail.
        shadowOf(application).clearNextStartedActivities()

        application.copyToClipboard("ann@example.org")

        val clip = application.getSystemService(ClipboardManager::class.java)?.primaryClip
        assertEquals("ann@example.org", clip?.getItemAt(0)?.text?.toString())
        assertNull(shadowOf(application).nextStartedActivity)
    }

    @Test
    fun openUrlStartsAViewIntentForTheUrl() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        // commitNow attaches the fragment synchronously, so openUrl runs against a fragment that
        // already has its host activity.
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
        shadowOf(activity).clearNextStartedActivities()

        fragment.openUrl("https://example.org/help")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started?.action)
        assertEquals("https://example.org/help", started?.dataString)
    }
}
