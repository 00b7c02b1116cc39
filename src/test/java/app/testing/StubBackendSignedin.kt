package app.testing

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import java.time.Duration
import fr.syvator.app.R
import fr.syvator.app.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The helpers of the tests' app starts (the stand-in backend's, app.testing.StandInBackend, and
 * StartApp): the manifest's content providers, the signed-in start, and the one wait loop.
 */
class StubBackendSignedin private constructor() {

    companion object {
        /**
         * Creates the content providers that the manifest declares (FirebaseInitProvider among them), by
         * init order, as Android does when the app's process starts; Robolectric creates none. A
         * FirebaseApp of an earlier test in this JVM is let go first, as a new process has none.
         */
        fun installManifestProviders() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            FirebaseApp.clearInstancesForTest()
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
                .sortedByDescending { it.initOrder }
                .forEach { info ->
                    @Suppress("UNCHECKED_CAST")
                    Robolectric.buildContentProvider(Class.forName(info.name) as Class<ContentProvider>).create(info)
                }
        }

        /** Starts the manifest's launcher activity and waits until the signed-in start opens the team's chat. */
        fun launchSignedIn(): MainActivity {
            val app = ApplicationProvider.getApplicationContext<Application>()
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
            waitUntil("the team's chat") { activity.navController.currentDestination?.id == R.id.chat_fragment }
            return activity
        }

        /**
         * The tests' one wait loop: hands state writes on (as the app's UI does each frame) and runs the main
         * looper (frames included) until [done], 20 s at most.
         */
        fun waitUntil(what: String = "the condition", done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 20_000
            while (!done()) {
                check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
                Snapshot.sendApplyNotifications()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(10)
            }
        }
    }
}
