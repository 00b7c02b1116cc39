/*
 * Checks that MainViewModel.persistSession writes a given environment into the shared preferences
 * and leaves them unchanged on null, and that the router then emits an AuthSync destination. Key
 * storage and the database are switched to their JVM forms before the app component is read.
 */
package app.ui2

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.storage.Environment
import app.testing.FakeAndroidKeyStore
import app.testing.StandInBackend
import fr.syvator.app.PandaLabApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A deep link naming another environment stores it and restarts the sync there; none changes nothing. */
@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {

    @Test
    fun anotherEnvironmentIsStoredAndSyncsAgain() {
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        val c = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        val prefs = c.sharedPreferencesHelper.get()
        // Starting from PROD lets the null call prove nothing was written, and makes DEV a visible
        // change.
        prefs.environment = Environment.PROD
        val vm = StandInBackend.viewModel(MainViewModel::class.java, emptyMap())
        vm.persistSession(null)
        assertEquals(Environment.PROD, prefs.environment)
        vm.persistSession(Environment.DEV)
        assertEquals(Environment.DEV, prefs.environment)
        // The initial AuthSync is never emitted: an emission is a navigation.
        val route = runBlocking { withTimeout(5000) { c.router.get().routerState.first() } }
        assertTrue(route is Destination.AuthSync)
    }
}
