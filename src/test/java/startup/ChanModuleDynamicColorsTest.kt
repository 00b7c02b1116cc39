/*
 * Builds ChanModuleActivity through Robolectric twice, with the shared dynamic-colours flag first
 * off and then on, and compares the colorPrimary its theme resolves. The flag is global, so it
 * must be set before each activity is built.
 */
package startup

import android.util.TypedValue
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.form.pager.SharedFlags
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chan.module.ChanModuleActivity
import module.ChanModuleActivityContractInput
import module.ChanModuleContract
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The chan module screen's start (ActivityStartup.beforeCreate), signed in as "ann" on the stand-in
 * backend: with the account's dynamic colours on, the screen opens in the device's colours, as the
 * main screen does.
 */
@RunWith(RobolectricTestRunner::class)
class ChanModuleDynamicColorsTest {
    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        launchSignedIn()
    }

    @After
    fun stop() {
        // The flag is reset before the backend stops, so it does not carry into later tests.
        SharedFlags.useDynamicColors.value = false
        StandInBackend.stop(backend)
    }

    /**
     * The helper sets the flag, waits until the chan is known, builds the intent through the
     * contract, and runs the activity up to resumed with setup().
     */
    private fun primaryOf(open: Boolean): Int {
        SharedFlags.useDynamicColors.value = open
        val key = TeamStoreKey("shared", "general")
        waitUntil("the chan") { component.chanRepository.get().observeChan(key).value != null }
        val intent = ChanModuleContract(0).createIntent(ApplicationProvider.getApplicationContext(), ChanModuleActivityContractInput(key))
        val activity = Robolectric.buildActivity(ChanModuleActivity::class.java, intent).setup().get()
        // With resolveRefs true, data is the final colour value, not a reference.
        return TypedValue().also { activity.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, it, true) }.data
    }

    @Test
    fun theModuleScreenTakesTheDynamicColoursWhenTheAccountAsks() {
        // Only a difference is checked, not which colours are used.
        assertNotEquals(primaryOf(false), primaryOf(true))
    }
}
