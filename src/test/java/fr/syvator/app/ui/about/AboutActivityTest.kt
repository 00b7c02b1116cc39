package fr.syvator.app.ui.about

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import about.AboutViewModel
import app.di2.AppComponent2
import app.navigation2.Destination
import app.storage.Environment
import app.testing.ComposeMainDispatcher
import app.testing.FakeAndroidKeyStore
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The About screen as the manifest's AboutActivity runs it: the home text's links and the environment
 * switch of its view model.
 */
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    @Before
    fun start() {
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        ComposeMainDispatcher.reset()
    }

    /**
     * Each link of the home text opens where the activity's lists say: the legal pages (under the
     * stored environment's host) in the in-app web view, the sites and the mail outside.
     */
    @Test
    fun theHomeTextsLinksFollowTheEnvironmentAndTheActivitysLists() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        waitUntil("the home text") { homeText(activity) != null }
        val text = homeText(activity)!!.config[SemanticsProperties.Text].single()
        val links = text.getStringAnnotations(0, text.length).associate { it.tag to it.item }
        assertEquals("https://app.syvator.test/legals", links["pandalab_legals"])
        assertEquals("https://app.syvator.test/cgu", links["pandalab_cgu"])
        assertEquals("https://app.syvator.test/policy", links["pandalab_policy"])
        assertEquals(activity.legalLinkKeys.toSet(), links.filterValues { it.startsWith("https://app.syvator.test/") }.keys)
        assertEquals(activity.externalLinkKeys.toSet(), links.keys - activity.legalLinkKeys.toSet() - "env_switch")
    }

    /** From production the chosen environment is stored; from staging or dev, the switch goes back to production. */
    @Test
    fun switchingEnvironmentStoresItAndSyncsAgain() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[AboutViewModel::class.java]
        val preferences = viewModel.sharedPreferencesHelper

        viewModel.switchEnvironment(Environment.STAGING)
        assertEquals(Environment.STAGING, preferences.getEnvironment())
        assertTrue(viewModel.router.currentDestination() is Destination.AuthSync)

        viewModel.switchEnvironment(Environment.DEV)
        assertEquals(Environment.PROD, preferences.getEnvironment())
    }

    private fun homeText(activity: Activity): SemanticsNode? =
        nodes(activity).firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.getStringAnnotations("pandalab_legals", 0, it.length).isNotEmpty() }
        }
}
