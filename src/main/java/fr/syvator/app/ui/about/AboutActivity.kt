/*
 * Builds the About screen's entry point: onCreate turns on edge-to-edge drawing and sets a Compose
 * tree that receives the activity itself, a nav controller and the platform URI handler, all
 * passed down to the scaffold layout. Composables in this package read the injected preferences,
 * environment provider and cookie store from the activity, and use its two key lists to decide
 * where a tapped link opens.
 */
package fr.syvator.app.ui.about

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.ui.platform.LocalUriHandler
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.cookie.CookieSharedPreferencesHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.storage.EnvironmentProvider
import app.storage.SharedPreferencesHelper
import app.form.pager.AppTheme
import about.AboutViewModel
import app.activity.AboutActivityBase

@AndroidEntryPoint
class AboutActivity : AboutActivityBase() {

    val viewModel = viewModels<AboutViewModel>()

    /**
     * Set by Hilt during super.onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var sharedPreferencesHelper: SharedPreferencesHelper

    @Inject
    lateinit var environmentProvider: EnvironmentProvider

    /** Cookies sent with the requests of the web view pages. */
    @Inject
    lateinit var cookieSharedPreferencesHelper: CookieSharedPreferencesHelper

    /**
     * A tapped annotation whose tag is in this list opens outside the app through the URI handler.
     */
    val externalLinkKeys = listOf(
        "pandalab_pro_website",
        "pandalab_website",
        "pandalab_contact_mailto",
    )

    /**
     * A tapped annotation whose tag is in this list opens in the in-app web view route.
     */
    val legalLinkKeys = listOf(
        "pandalab_legals",
        "pandalab_cgu",
        "pandalab_policy",
    )

    /**
     * For using the edge to edge feature -> allows to take all the space with the status bar and navigation bar translucent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first so the injected fields are set before any composable reads them.
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        setContent {
            // Read inside composition because it is a CompositionLocal.
            val eventDispatcher = LocalUriHandler.current
            // One controller kept across recompositions and shared by the top bar and the nav
            // host, so the back button and page navigation act on the same back stack.
            val navController = rememberNavController()
            val currentEntryState = navController.currentBackStackEntryAsState()

            AppTheme(false) {
                AboutScaffoldLayout(
                    activity = this@AboutActivity,
                    navController = navController,
                    currentEntryState = currentEntryState,
                    eventDispatcher = eventDispatcher,
                )
            }

        }

    }

}
