/*
 * Builds both environment view models from the same preferences and provider, and checks that pdlb
 * follows the environment stored in preferences: the production URL by default, and the staging
 * host once setEnvironment has run. New view models are built after the change rather than reusing
 * the first one.
 */
package app.ui.screens

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.storage.Environment
import app.storage.EnvironmentProvider
import app.storage.SharedPreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The emergency web page is loaded from "https://" + state.pdlb: the host of the chosen backend. */
@RunWith(RobolectricTestRunner::class)
class EnvironmentRulesTest {

    @Test
    fun pdlbIsTheChosenEnvironmentsHost() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = SharedPreferencesHelper(context)
        val provider = EnvironmentProvider(context)

        // With nothing stored yet, the default is PROD.
        assertEquals(Environment.PROD.urlProduction(), EnvironmentViewModel(provider, prefs).state.value.pdlb)

        prefs.setEnvironment(Environment.STAGING)
        assertEquals("staging.syvator.test", EnvironmentViewModel(provider, prefs).state.value.pdlb)
        assertEquals("staging.syvator.test", EnvironmentScopedViewModel(provider, prefs).state.value.pdlb)
    }
}
